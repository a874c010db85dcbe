/*
 * A plain holder; its fields are mutable so a row's selection can be flipped in place.
 */
package app.document;

/** One row of the language lists: display name, language code, flag and whether it is picked. */
public final class LanguageItem {
    public String name;
    public String code;
    public int flagResId;
    public boolean selected;

    public LanguageItem(String name, String code, int flagResId, boolean selected) {
        this.name = name;
        this.code = code;
        this.flagResId = flagResId;
        this.selected = selected;
    }
}
