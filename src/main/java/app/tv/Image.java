/*
 * Value holder for an image reference with optional height and width. The image string is
 * required, and both dimensions may be null. Equality compares all three fields.
 */
package app.tv;

import se.i_2;

public final class Image {

    public final String image;

    public final Integer imageHeight;

    public final Integer imageWidth;

    public Image(String str, Integer num, Integer num2) {
        i_2.f(str, "image");
        this.image = str;
        this.imageHeight = num;
        this.imageWidth = num2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Image)) {
            return false;
        }
        Image image = (Image) obj;
        return i_2.a(this.image, image.image) && i_2.a(this.imageHeight, image.imageHeight) && i_2.a(this.imageWidth, image.imageWidth);
    }

    @Override
    public final int hashCode() {
        // A null dimension adds 0, so an image with no dimensions hashes to image.hashCode() *
        // 961, since 31 * 31 = 961.
        int hashCode = this.image.hashCode() * 31;
        Integer num = this.imageHeight;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.imageWidth;
        return hashCode2 + (num2 != null ? num2.hashCode() : 0);
    }

    public final String toString() {
        return "Image(image=" + this.image + ", imageHeight=" + this.imageHeight + ", imageWidth=" + this.imageWidth + ")";
    }
}
