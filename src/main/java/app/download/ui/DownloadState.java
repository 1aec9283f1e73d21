package app.download.ui;

/**
 * Where a theme's pack stands. ThemeDetailActivity.handleActionClick dispatches on the ordinal, so the
 * order is fixed: 0-1 the theme is there (open the tryout), 2 and 5 start a download, 3-4 are in progress.
 */
public enum DownloadState {
    INSTALLED,
    DOWNLOADED,
    NOT_DOWNLOADED,
    WAITING,
    DOWNLOADING,
    FAILED
}
