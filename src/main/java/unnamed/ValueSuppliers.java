package unnamed;

import com.google.inject.Provider;

/** {@link Provider} that returns constant values. */
public final class ValueSuppliers {

  /**
   * Returns a provider that always returns {@code instance}.
   */
  public static <T> Provider<T> constant(T instance) {
    // Each call builds a new supplier. A null instance is stored and returned unchanged.
    return new ConstantSupplier(instance);
  }
}
