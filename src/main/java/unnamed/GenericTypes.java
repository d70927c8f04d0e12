package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import com.google.inject.internal.MoreTypes;
import com.google.inject.internal.MoreTypes.GenericArrayTypeImpl;
import com.google.inject.internal.MoreTypes.ParameterizedTypeImpl;
import com.google.inject.internal.MoreTypes.WildcardTypeImpl;

/** Utility methods for creating {@link Type} instances. */
public final class GenericTypes {

    /**
     * Returns a new parameterized type, applying {@code typeArguments} to
     * {@code rawType}.
     */
    public static ParameterizedType parameterized(
            Type rawType, Type... typeArguments) {
        // A null owner is the form ParameterizedType uses for top-level types.
        return parameterized(null, rawType, typeArguments);
    }

    /**
     * Returns a new parameterized type, applying {@code typeArguments} to {@code
     * rawType} and enclosed by {@code ownerType}.
     */
    public static ParameterizedType parameterized(Type ownerType,
            Type rawType, Type... typeArguments) {
        // With no typeArguments, varargs passes an empty array rather than null.
        return new ParameterizedTypeImpl(ownerType, rawType, typeArguments);
    }

    /**
     * Returns an array type whose elements are all instances of
     * {@code componentType}.
     */
    public static GenericArrayType arrayOf(Type componentType) {
        return new GenericArrayTypeImpl(componentType);
    }

    /**
     * Returns a new wildcard type variable with upper bound {@code bound}. For
     * example, if {@code bound} is {@code CharSequence.class}, this returns
     * {@code ? extends CharSequence}.
     */
    public static WildcardType upperBoundOf(Type bound) {
        // One upper bound and no lower bounds is the form for ? extends bound.
        return new WildcardTypeImpl(
                new Type[]{bound}, MoreTypes.EMPTY_TYPE_ARRAY);
    }

    /**
     * Returns a new wildcard type variable with lower bound {@code bound}. For
     * example, if {@code bound} is {@code String.class}, this returns {@code ?
     * super String}.
     */
    public static WildcardType lowerBoundOf(Type bound) {
        // A ? super wildcard still reports Object as its upper bound, so the upper-bound array is
        // never empty.
        return new WildcardTypeImpl(
                new Type[]{Object.class},
                new Type[]{bound});
    }
}
