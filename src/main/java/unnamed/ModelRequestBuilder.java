/*
 * Builds a load request whose resource type is also its final type. It hands the superclass a
 * DecoderPipeline made of the model loader, IdentityTranscoder.get() and the image loader's data
 * provider for dataClass to resourceClass, and keeps its own arguments in fields.
 */
package unnamed;

import android.content.Context;

public final class ModelRequestBuilder<ModelType, DataType, ResourceType> extends 
	LoadBuilder<ModelType, DataType, ResourceType, ResourceType>{
	  private final ModelLoader<ModelType, DataType> modelLoader;
	  private final Class<DataType> dataClass;
	  private final Class<ResourceType> resourceClass;
	  private final LoadOptions loadOptions;

	  public ModelRequestBuilder(Context ctx, ImageLoader2 imageLoader,Class<ModelType> modelClass, ModelLoader<ModelType, DataType> modelLoader, Class<DataType> dataClass, Class<ResourceType> resourceClass, RequestTracker requestTracker, Lifecycle lifecycle, LoadOptions loadOptions) {
	    super(ctx, modelClass,
	        new DecoderPipeline<>(modelLoader, IdentityTranscoder.get(),
	            imageLoader.buildDataProvider(dataClass, resourceClass)), resourceClass,
	        imageLoader, requestTracker, lifecycle);
	    this.modelLoader = modelLoader;
	    this.dataClass = dataClass;
	    this.resourceClass = resourceClass;
	    this.loadOptions = loadOptions;
	  }
}
