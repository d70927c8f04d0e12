package unnamed;

import java.util.Formatter;

/**
 * Use this class like Formatter(StringBuilder), but permit reuse of the string builder.
 */
public final class FormatBuffer implements FormatSink {
    
    /**
     * The formatter writes into this builder, so clearing the builder lets both be reused.
     */
    final StringBuilder builder = new StringBuilder();
    final Formatter formatter = new Formatter(builder);
    
    final Object[] args = new Object[1];

}
