package app.viewmodel;

import se.i_2;

/**
 * @property url URL of the image
 * @property centerCrop A flag to determine if the image should display with center crop
 */
public final class LoginImage {

    public final String url;
    public final boolean centerCrop;

    /**
     * Takes centerCrop first and url second, the reverse of the field order.
     */
    public LoginImage(boolean centerCrop, String url) {
        this.centerCrop = centerCrop;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof LoginImage) ? false :
                        (!(this.centerCrop == ((LoginImage)other).centerCrop)) ? false :
                         i_2.a(url, ((LoginImage)other).url)
                    ;
        }
    }

    @Override
    public int hashCode() {
        // url must be non-null here, since url.hashCode() is called directly. For example,
        // centerCrop true gives 31 + url.hashCode().
        int rc = centerCrop ? 1 : 0;
        return ((rc * 31) + url.hashCode());
    }

    @Override
    public String toString() {
        return "LoginImage(centerCrop=" + centerCrop + ", url=" + url + ")";
    }
}
