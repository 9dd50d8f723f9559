/*
 * Writer that collects everything written into one in-memory StringBuffer and returns it through
 * toString.
 */
package unnamed;

import java.io.Writer;

final class StringBufferWriter extends Writer {
    private final StringBuffer buffer = new StringBuffer();

    public StringBufferWriter() {
    }

    public final void write(char[] cbuf, int off, int len) {
        buffer.append(cbuf, off, len);
    }

    public final void write(String str) {
        buffer.append(str);
    }

    /**
     * Writes length characters starting at start; the range has to fall inside str.
     */
    public final void write(String str, int start, int length) {
        buffer.append(str.substring(start, start + length));
    }

    /**
     * flush and close do nothing, so writing after close still appends.
     */
    public final void flush() {
    }

    public final void close() {
    }

    /**
     * Returns everything written so far; the buffer is not cleared.
     */
    public final String toString() {
        return buffer.toString();
    }
}
