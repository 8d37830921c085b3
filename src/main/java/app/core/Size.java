/*
 * A mutable width and height pair with value-based equality and "WxH" text. Changing a field while
 * the object sits in a hash set or map changes its hash code.
 */
package app.core;

public final class Size
{
    public int width;
    public int height;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other instanceof Size)
        {
            Size that = (Size) other;
            return this.width == that.width && this.height == that.height;
        } else
        {
            return false;
        }
    }

    @Override
    public int hashCode()
    {
        // For example, width 2 and height 3 hash to 2 * 32713 + 3 = 65429.
        return this.width * 32713 + this.height;
    }

    @Override
    public String toString()
    {
        return width + "x" + height;
    }
}
