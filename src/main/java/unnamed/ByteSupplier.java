package unnamed;

/**
 * Source of bytes, each call yielding the next one.
 */
public interface ByteSupplier
{
    byte nextByte();
}
