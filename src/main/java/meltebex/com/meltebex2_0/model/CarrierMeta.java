/*
 * Describes the Carrier entity to the ObjectBox store: its name, entity id, class, cursor factory
 * and key getter, plus one Property per stored column. It also declares a to-one link from Carrier
 * to RmisRegistration, stored as the id held in the _rmisRegistrationId column. The overridden
 * getters return these static values, and the position numbers of the properties must follow their
 * order in __ALL_PROPERTIES.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

public final class CarrierMeta implements EntityInfo<Carrier> {
  public static final String __DB_NAME = "Carrier";

  public static final int __ENTITY_ID = 58;

  public static final String __ENTITY_NAME = "Carrier";

  public static final Class<Carrier> __ENTITY_CLASS = Carrier.class;

  public static final io.objectbox.internal.CursorFactory<Carrier> __CURSOR_FACTORY = new CarrierCursor.Factory();

  static final CarrierIdGetter __ID_GETTER = new CarrierIdGetter();

  /**
   * Created before every Property and the relation below, since static fields initialize in text
   * order and each of them takes this instance.
   */
  public final static CarrierMeta __INSTANCE = new CarrierMeta();

  public final static Property<Carrier> objectBoxId = new Property<>(__INSTANCE, 0, 1, long.class, "objectBoxId", true, "objectBoxId");

  public final static Property<Carrier> id = new Property<>(__INSTANCE, 1, 3, String.class, "id");

  public final static Property<Carrier> dot = new Property<>(__INSTANCE, 2, 4, String.class, "dot");

  public final static Property<Carrier> name = new Property<>(__INSTANCE, 3, 5, String.class, "name");

  public final static Property<Carrier> addressStreet = new Property<>(__INSTANCE, 4, 6, String.class, "addressStreet");

  public final static Property<Carrier> addressCity = new Property<>(__INSTANCE, 5, 7, String.class, "addressCity");

  public final static Property<Carrier> addressState = new Property<>(__INSTANCE, 6, 8, String.class, "addressState");

  /**
   * Property ids need not be consecutive: id 13 follows id 8 here, while the positions stay 6, 7
   * and 8 in sequence.
   */
  public final static Property<Carrier> timezone = new Property<>(__INSTANCE, 7, 13, String.class, "timezone");

  public final static Property<Carrier> loadFeedEnabled = new Property<>(__INSTANCE, 8, 18, boolean.class, "loadFeedEnabled");

  /**
   * Holds the id of the linked RmisRegistration row, so the relation below reads and sets the link
   * through this column.
   */
  public final static Property<Carrier> _rmisRegistrationId = new Property<>(__INSTANCE, 9, 22, long.class, "_rmisRegistrationId", true);

  /**
   * Order must match each Property's position number, 0 to 9 here.
   */
  @SuppressWarnings("unchecked")
  public final static Property<Carrier>[] __ALL_PROPERTIES = new Property[]{
      objectBoxId,
      id,
      dot,
      name,
      addressStreet,
      addressCity,
      addressState,
      timezone,
      loadFeedEnabled,
      _rmisRegistrationId
  };

  public final static Property<Carrier> __ID_PROPERTY = objectBoxId;

  /**
   * Joins the Carrier source, the RmisRegistration target metadata and the _rmisRegistrationId
   * column, and gives the store a way to reach the entity's ToOne field. It must come after
   * __INSTANCE and that column, because both are read while it is built.
   */
  public final static io.objectbox.relation.RelationInfo<Carrier, RmisRegistration> _rmisRegistration = new io.objectbox.relation.RelationInfo<>(__INSTANCE, RmisRegistrationMeta.__INSTANCE, _rmisRegistrationId, new io.objectbox.internal.ToOneGetter<Carrier, RmisRegistration>() {
    @Override
    public ToOne<RmisRegistration> getToOne(Carrier object) {
      return object._rmisRegistration;
    }
  });

  @Override
  public Property<Carrier>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Class<Carrier> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public io.objectbox.internal.CursorFactory<Carrier> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public io.objectbox.internal.IdGetter<Carrier> getIdGetter() {
    return __ID_GETTER;
  }

  /**
   * Returns objectBoxId as the key, the same field that the cursor's put sets after a store.
   */
  static final class CarrierIdGetter implements io.objectbox.internal.IdGetter<Carrier> {
    @Override
    public long getId(Carrier object) {
      return object.getObjectBoxId();
    }
  }

}
