/*
 * A generic subclass of x whose single-argument a setters, and the two-int a, each call the
 * superclass version and return this, so chained calls keep working on the same builder. b(model)
 * does the same as a(model) but is typed to return v<ModelType>. The constructor passes ha.class
 * up to x and then assigns a new jt to the inherited field g.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class v<ModelType> extends x<ModelType, ej, ia, ha> {
    @Override
    public final x a(int width, int height) {
        super.a(width, height);
        return this;
    }

    @Override
    public final x a(ax requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public final x a(ay thumbnailRequest) {
        super.a(thumbnailRequest);
        return this;
    }

    @Override
    public final x a(ba resourceDecoder) {
        super.a(resourceDecoder);
        return this;
    }

	@Override
	public final x a(DiskCacheStrategy strategy) {
		super.a(strategy);
		return this;
	}

	@Override
	public final x a(ModelType model) {
		super.a(model);
		return this;
	}

	@Override
	public final x a(boolean skipMemoryCache) {
		super.a(skipMemoryCache);
		return this;
	}
	
	@Override
	public final x a(bc[] transformation) {
		super.a(transformation);
		return this;
	}

    /**
     * Returning v<ModelType> lets callers keep the subclass type in a chain without a cast.
     */
    public final v<ModelType> b(ModelType model) {
		super.a(model);
		return this;
    }
	
    @Override
    public Object clone() {
        // Copies through the superclass's no-argument a() and casts the result to v.
        return (v<ModelType>) super.a();
    }

    v(Context context, Class<ModelType> modelClass, jn<ModelType, ej, ia, ha> streamFactory, 
            z loadProvider, jd requestTracker, iw lifecycle) {
    	// ha.class is passed as the fourth constructor argument, fixed by this subclass, while the
    	// other arguments are passed straight through.
    	super(context, modelClass, streamFactory, ha.class, loadProvider, requestTracker, lifecycle);
    	g = new jt<>();
    }
}
