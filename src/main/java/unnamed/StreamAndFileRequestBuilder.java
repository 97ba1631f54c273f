/*
 * Builds a bitmap image request for a model type that can be loaded either as an InputStream or as
 * a ParcelFileDescriptor. The constructor derives a DecoderPipeline from both loaders and passes
 * it to ImageRequestBuilder. build then hands the same two loaders, plus the LoadOptions, to a new
 * BitmapTypeRequest.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamAndFileRequestBuilder<ModelType> extends ImageRequestBuilder<ModelType> {
    private final ModelLoader<ModelType, InputStream> streamLoader;
    private final ModelLoader<ModelType, ParcelFileDescriptor> fileLoader;
    private final LoadOptions loadOptions;

    StreamAndFileRequestBuilder(Class<ModelType> modelClass, ModelLoader<ModelType, InputStream> streamLoader,
        ModelLoader<ModelType, ParcelFileDescriptor> fileLoader, Context context,
        ImageLoader2 imageLoader, RequestTracker requestTracker, Lifecycle lifecycle,
        LoadOptions loadOptions) {
        // The pipeline is computed inside the super call because Java requires the superclass
        // constructor to run first.
        super(context, modelClass,
            buildLoadProvider(imageLoader, streamLoader, fileLoader), imageLoader, requestTracker,
            lifecycle);
        this.streamLoader = streamLoader;
        this.fileLoader = fileLoader;
        this.loadOptions = loadOptions;
    }

    private static <A> DecoderPipeline<A> buildLoadProvider(
        ImageLoader2 imageLoader, ModelLoader<A, InputStream> streamLoader,
        ModelLoader<A, ParcelFileDescriptor> fileDescriptorLoader) {
        // With neither loader there is nothing to decode, so the superclass receives a null
        // pipeline.
        if (streamLoader == null && fileDescriptorLoader == null) {
            return null;
        }

        final ResourceTranscoder<ImageSource, ImageFileType> bitmapTranscoder = imageLoader.getTranscoder(ImageSource.class, ImageFileType.class);

        ResourceEncoder<ImageSource> sourceEncoder = imageLoader.getEncoder(StreamModel.class, ImageSource.class);
        // Both loaders, either of which may be null here, are wrapped in one MultiModelLoader that
        // produces ImageSource values.
        ModelLoader<A, ImageSource> loader = new MultiModelLoader<A, ImageSource>(streamLoader,
            fileDescriptorLoader);
        return new DecoderPipeline<A>(loader, bitmapTranscoder, sourceEncoder);
    }

    public final BitmapTypeRequest<ModelType> build() {
    	return new BitmapTypeRequest<ModelType>(this, streamLoader, fileLoader, loadOptions);
    }
}
