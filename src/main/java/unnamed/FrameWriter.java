package unnamed;

import java.io.IOException;

/**
 * Contract for a connection that reads and sets settings, checks whether a frame size is allowed,
 * writes headers, flushes, and resets a stream with the given options.
 */
public abstract interface FrameWriter extends Connection
{
    public abstract Settings getSettings()
            throws IOException, ProtocolException;

    public abstract boolean isFrameSizeAllowed(final int size)
            throws IOException;

    public abstract void setSettings(final Settings settings)
            throws ProtocolException;

    public abstract void writeHeaders(final Headers headers)
            throws IOException, ProtocolException;

    public abstract void flush()
            throws IOException;

    public abstract void rstStream(final Options options)
            throws IOException;
}
