package state;

/** State of a screen's data load. */
public enum LoadState {
    LOADING, SUCCESS, ERROR
}
