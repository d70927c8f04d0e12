package unnamed;

import com.google.inject.Provider;

final class ConstantSupplier implements Provider {
    final Object value;

    ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public String toString() {
        // A null value prints as of(null) through string concatenation.
        return "of(" + value + ")";
    }
}
