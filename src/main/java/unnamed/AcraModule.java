package unnamed;

import com.google.inject.Module;
import com.google.inject.Binder;

/**
 * Module that binds nothing.
 */
final class AcraModule implements Module {

  /**
   * Left empty, so installing this module adds no bindings.
   */
  @Override
  public void configure(Binder binder) {
    // no-op
  }

}
