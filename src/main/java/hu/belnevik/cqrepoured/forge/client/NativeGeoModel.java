/*
 * A geometry model for an entity: which model, texture and animation resources draw it. The
 * subclass answers all three, per entity.
 */
package hu.belnevik.cqrepoured.forge.client;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.model.GeoModel;

public abstract class NativeGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
}
