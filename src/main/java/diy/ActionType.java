package diy;

/** What the DIY save screen's main action is: PURCHASE while the theme is locked (unlock by rewarded ad), APPLY once saved. */
public enum ActionType {
    PURCHASE,
    APPLY
}
