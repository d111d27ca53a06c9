/*
 * Writes an RmisRegistration into the ObjectBox store. put passes the entity's eight boolean flags
 * to the native cursor in two calls of four values each, then stores the returned key back on the
 * entity. Property ids are read once from RmisRegistrationMeta into static ints, and the nested
 * factory lets the store build a cursor for each transaction.
 */
package meltebex.com.meltebex2_0.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class RmisRegistrationCursor extends Cursor<RmisRegistration> {

  private final static RmisRegistrationMeta.RmisRegistrationIdGetter ID_GETTER = RmisRegistrationMeta.__ID_GETTER;

  /**
   * Cached from the metadata so that each put passes plain ints instead of reading the Property
   * objects.
   */
  private final static int __ID_isRmisSetup = RmisRegistrationMeta.isRmisSetup.id;
  private final static int __ID_isUsxCertified = RmisRegistrationMeta.isUsxCertified.id;
  private final static int __ID_fleetRegistered = RmisRegistrationMeta.fleetRegistered.id;
  private final static int __ID_w9Orw8Registered = RmisRegistrationMeta.w9Orw8Registered.id;
  private final static int __ID_comcheckAdvancesRegistered = RmisRegistrationMeta.comcheckAdvancesRegistered.id;
  private final static int __ID_paymentOptionRegistered = RmisRegistrationMeta.paymentOptionRegistered.id;
  private final static int __ID_supplierDiversityRegistered = RmisRegistrationMeta.supplierDiversityRegistered.id;
  private final static int __ID_hasComplianceProcessedCarrier = RmisRegistrationMeta.hasComplianceProcessedCarrier.id;

  public RmisRegistrationCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, RmisRegistrationMeta.__INSTANCE, boxStore);
  }

  @Override
  public final long put(RmisRegistration entity) {
    // First of two calls: flag 1 opens the put with key 0, and each boolean is sent as 1 or 0 next
    // to its property id.
    collect004000(cursor, 0, 1,
        __ID_isRmisSetup, entity.isRmisSetup() ? 1 : 0, __ID_isUsxCertified, entity.isUsxCertified() ? 1 : 0, __ID_fleetRegistered, entity.getFleetRegistered() ? 1 : 0, __ID_w9Orw8Registered, entity.getW9Orw8Registered() ? 1 : 0);
    // Flag 2 completes the same put with the entity's current key; the value returned is the key
    // the store used.
    long __assignedId1 = collect004000(cursor,  entity.getObjectBoxId(), 2,
        __ID_comcheckAdvancesRegistered, entity.getComcheckAdvancesRegistered() ? 1 : 0, __ID_paymentOptionRegistered, entity.getPaymentOptionRegistered() ? 1 : 0, __ID_supplierDiversityRegistered, entity.getSupplierDiversityRegistered() ? 1 : 0, __ID_hasComplianceProcessedCarrier, entity.getHasComplianceProcessedCarrier() ? 1 : 0);
    entity.setObjectBoxId(__assignedId1);
    return __assignedId1;
  }

  @Override
  public final long getId(RmisRegistration entity) {
    return ID_GETTER.getId(entity);
  }

  static final class RmisRegistrationCursorFactory implements io.objectbox.internal.CursorFactory<RmisRegistration> {
    @Override
    public Cursor<RmisRegistration> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new RmisRegistrationCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
