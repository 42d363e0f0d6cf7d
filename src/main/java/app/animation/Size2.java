/*
 * Mutable width and height pair defaulting to 1 by 1; toString renders width 2 and height 3 as
 * "2.0x3.0".
 */
package app.animation;

public final class Size2
{

    public Size2()
    {
        this(1.0F, 1.0F);
    }

    public Size2(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    public final String toString()
    {
        return (new StringBuilder()).append(width).append("x").append(height).toString();
    }

    public float width;
    public float height;
}
