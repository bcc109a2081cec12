/*
 * Wraps a single RatingRepository reference as the final field content.
 */
package app.tv;

import app.repository.RatingRepository;

public final class ContentHolder {

  public final RatingRepository content;

  public ContentHolder(RatingRepository content) {
    this.content = content;
  }
}
