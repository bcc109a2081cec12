/*
 * Wraps a single EventRepository reference as the final field state.
 */
package app.tv;

import app.repository.EventRepository;

public final class UiStateHolder {

  public final EventRepository state;

  public UiStateHolder(EventRepository state) {
    this.state = state;
  }
}
