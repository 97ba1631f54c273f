/*
 * Sets up a bitmap request from an existing load builder by combining a stream loader and a
 * file-descriptor loader into one decode pipeline. The superclass receives that pipeline before
 * any field here is set. The constructor keeps both loaders, the builder's image loader registry
 * and the options so later configuration can reuse them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class BitmapTypeRequest<ModelType> extends BitmapRequestBuilder<ModelType, Bitmap> {
	private final ImageLoader2 loaderRegistry;
	private final ModelLoader<ModelType, InputStream> streamLoader;
	private final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader;
	private final LoadOptions options;

	BitmapTypeRequest(final LoadBuilder<ModelType, ?, ?, ?> other, final ModelLoader<ModelType, InputStream> streamLoader,
			final ModelLoader<ModelType, ParcelFileDescriptor> fileDescriptorLoader, final LoadOptions options) {
		// The pipeline is built in a static helper because super() must be the first statement; it
		// uses other.imageLoader, the same registry stored below.
		super(buildStreamModelLoader(streamLoader, fileDescriptorLoader, other.imageLoader), Bitmap.class, other);
		this.streamLoader = streamLoader;
		this.fileDescriptorLoader = fileDescriptorLoader;
		this.loaderRegistry = other.imageLoader;
		this.options = options;
	}

	// Builds the load pipeline; null when neither loader is given
	private static <A> DecoderPipeline buildStreamModelLoader(final ModelLoader<A, InputStream> streamLoader,
			final ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader, final ImageLoader2 imageLoader) {
		if ((streamLoader == null) && (fileDescriptorLoader == null)) {
			return null;
		}
		// The transcoder is requested for Bitmap to Bitmap, so the output type equals the decoded
		// type; the cache encoder is looked up for StreamModel to Bitmap.
		final BitmapTranscoder bitmapTranscoder = imageLoader.getTranscoder(Bitmap.class, Bitmap.class);
		final CacheResultEncoder cacheEncoder = imageLoader.getCacheEncoder(StreamModel.class, Bitmap.class);
		// Either loader may be null here as long as not both are, and the combined loader receives
		// both as given.
		final MultiModelLoader modelLoader =
				new MultiModelLoader<>(streamLoader, fileDescriptorLoader);
		return new DecoderPipeline<>(modelLoader, bitmapTranscoder, cacheEncoder);
	}
}
