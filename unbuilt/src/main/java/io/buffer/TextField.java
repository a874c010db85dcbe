/*
 * A BaseField holding text plus position and mark values, whose toString returns text; the
 * no-argument form passes 3 to BaseField and starts with empty text.
 */
package io.buffer;

public final class TextField extends BaseField
{
    public String text;
    public int position;
    public int mark;

    @Override
    public final String toString()
    {
        return this.text;
    }

    public TextField()
    {
        super(3);
        this.text = "";
        this.position = 0;
        this.mark = 0;
    }

    /**
     * Leaves text null, so toString returns null until text is set.
     */
    public TextField(int kind)
    {
        super(kind);
    }
}
