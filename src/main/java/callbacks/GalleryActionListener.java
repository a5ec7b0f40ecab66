package callbacks;

/**
 * Told by app.adapters.GalleryAdapter when its last image is deleted and when a row's share
 * button is pressed (the row is in GalleryAdapter.selectedPosition).
 */
public interface GalleryActionListener {
    void onAllFilesRemoved();

    /**
     * Carries no row; the pressed row is in GalleryAdapter.selectedPosition.
     */
    void onShareSelected();
}
