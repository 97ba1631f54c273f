package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.InputStream;

/**
 * Bitmap request builder; each setter calls the parent and returns this so calls can be chained
 * with this type.
 */
public class BitmapRequestBuilder<ModelType, TranscodeType> extends
        LoadBuilder<ModelType, DiskCacheEncoder, Bitmap, TranscodeType> {

    private final LoadProvider engine;

    private DiskCacheStrategyType priority = DiskCacheStrategyType.DEFAULT;

    private ResourceDecoder<InputStream, Bitmap> streamBitmapDecoder;

    private ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorBitmapDecoder;

    private DecodeFormat decodeFormat;

    @Override
    public final LoadBuilder load(Object obj) {
        super.load((ModelType) obj);
        return this;
    }

    @Override
    public final LoadBuilder override(int i, int j) {
        super.override(i, j);
        return this;
    }

    @Override
    public final LoadBuilder diskCacheStrategy(DiskCacheStrategy diskcachestrategy) {
        super.diskCacheStrategy(diskcachestrategy);
        return this;
    }

    @Override
    public final LoadBuilder skipMemoryCache(boolean flag) {
        super.skipMemoryCache(flag);
        return this;
    }

    @Override
    public final LoadBuilder listener(RequestListener requestlistener) {
        super.listener(requestlistener);
        return this;
    }

    @Override
    public final LoadBuilder thumbnail(ThumbnailRequest thumbnailrequest) {
        super.thumbnail(thumbnailrequest);
        return this;
    }

    @Override
    public final LoadBuilder decoder(ResourceDecoder resourcedecoder) {
        super.decoder(resourcedecoder);
        return this;
    }

    @Override
    public final LoadBuilder transform(Transformation2 atransformation[]) {
        super.transform(atransformation);
        return this;
    }

    @Override
    public Object clone() {
        // Copies through the parent and casts back so the clone keeps this builder's type.
        return (BitmapRequestBuilder) super.copy();
    }

    BitmapRequestBuilder(
            ModelLoaderFactory<ModelType, DiskCacheEncoder, Bitmap, TranscodeType> modelloaderfactory,
            Class<TranscodeType> class1,
            LoadBuilder<ModelType, ?, ?, ?> loadbuilder) {

        super(modelloaderfactory, class1, loadbuilder);

        // Decoders share the parent's engine and decode format, so both must be set before the
        // decoders are built.
        engine = loadbuilder.glide.engine;
        decodeFormat = loadbuilder.glide.decodeFormat;
        streamBitmapDecoder = new StreamBitmapDecoder(engine, decodeFormat);
        fileDescriptorBitmapDecoder = new FileDescriptorBitmapDecoder(engine, decodeFormat);
    }
}
