package diy;

/** What the DIY save screen's buttons show: the ad unlock while LOCKED, the apply button at APPLY. */
public enum DiySaveStatus {
    LOCKED,
    APPLY
}
