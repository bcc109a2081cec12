/*
 * Immutable value holding an icon URL, a title and optional text for the content being played,
 * compared field by field.
 */
package app.player;

import internal.Intrinsics;

public final class PlaybackMetadata {

  public final String contentIconUrl;
  public final String contentTitle;
  public final String contentText;

  /**
   * Leaves contentText null.
   */
  public PlaybackMetadata(String contentIconUrl, String contentTitle) {
    this(contentIconUrl, contentTitle, null);
  }

  public PlaybackMetadata(String contentIconUrl, String contentTitle, String contentText) {
    this.contentIconUrl = contentIconUrl;
    this.contentTitle = contentTitle;
    this.contentText = contentText;
  }

  @Override public String toString() {
    return "PlaybackMetadata(contentIconUrl=" + contentIconUrl + ", contentTitle=" + contentTitle + ", contentText=" + contentText + ')';
  }

  /**
   * Two instances are equal when all three fields match, with null equal only to null.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PlaybackMetadata)) return false;

    PlaybackMetadata that = (PlaybackMetadata) o;
    if (!Intrinsics.areEqual(contentIconUrl, that.contentIconUrl)) return false;
    if (!Intrinsics.areEqual(contentTitle, that.contentTitle)) return false;
    if (!Intrinsics.areEqual(contentText, that.contentText)) return false;
    return true;
  }

  /**
   * Null fields count as 0 and are folded in with 31, so equal objects get equal hashes; for
   * example, all three fields null gives 0.
   */
  @Override public int hashCode() {
    int result = contentIconUrl == null ? 0 : contentIconUrl.hashCode();
    result = result * 31 + (contentTitle == null ? 0 : contentTitle.hashCode());
    result = result * 31 + (contentText == null ? 0 : contentText.hashCode());
    return result;
  }
}
