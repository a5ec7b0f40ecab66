package listeners;

/**
 * Picks made in the add sticker screen's lists; the adapters store the chosen index in
 * AddStickerActivity's static fields before calling these.
 */
public interface EditorSelectionListener {
    /**
     * No arguments; the chosen index is in AddStickerActivity's static fields.
     */
    void onFrameSelected();

    void onFontSelected();

    void onTextColorSelected();

    void onSelectionCleared();

    void onStickerSelected();
}
