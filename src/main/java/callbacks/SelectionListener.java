package callbacks;

/**
 * Picks made in the editor screen's lists; app.adapters.MainStickerThumbAdapter stores the chosen
 * index in MainActivity.selectedIndex before calling these.
 */
public interface SelectionListener {
    /**
     * No index is passed; the chosen one is in MainActivity.selectedIndex.
     */
    void onStickerSelected();

    void onFrameSelected();

    void onFilterSelected();

    void onBackgroundSelected();

    void onColorSelected();
}
