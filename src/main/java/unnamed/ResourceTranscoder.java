package unnamed;

/**
 * Contract for a named transcoder with an identifier that turns a data source into a resource and
 * can encode it.
 */
public interface ResourceTranscoder {
   boolean canEncode();

   void encode(TranscodedResource resource) throws EncodeException;

   @Deprecated
   TranscodedResource transcode(DataSource source, Options options) throws ResourceDecodeException;

   String getId();

   boolean isEnabled();

   String getName();
}
