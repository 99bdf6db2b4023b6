/*
 * Decodes a bitmap from a wrapper that may carry a stream, a file descriptor or both. The stream
 * decoder goes first, and the descriptor decoder takes over when there is no stream, when the
 * stream decoder returns null or when it throws IOException. If neither source yields a bitmap,
 * the result is null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.IOException;
import java.io.InputStream;

public class ImageVideoBitmapDecoder implements ResourceDecoder<ImageVideoWrapper, Bitmap>
{
    public final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;
    public final ResourceDecoder<InputStream, Bitmap> streamDecoder;
    
    public ImageVideoBitmapDecoder(final ResourceDecoder<InputStream, Bitmap> streamDecoder, final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }
    
    @Override
    public Resource<Bitmap> decode(final ImageVideoWrapper imageVideo, final int width, final int height) throws IOException {
        final InputStream stream = imageVideo.getStream();
        Resource<Bitmap> decode = null;
        if (stream != null) {
            try {
                decode = this.streamDecoder.decode(stream, width, height);
            }
            catch (IOException ex) {
                // fall back to the file descriptor below
            }
        }
        if (decode == null) {
            final ParcelFileDescriptor fileDescriptor = imageVideo.getFileDescriptor();
            if (fileDescriptor != null) {
                // An IOException from the descriptor decoder is not caught and reaches the caller.
                decode = this.fileDescriptorDecoder.decode(fileDescriptor, width, height);
            }
        }
        return decode;
    }
    
    @Override
    public String getId() {
        // A constant identifier, the same for every instance whatever decoders it wraps.
        return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
    }
}
