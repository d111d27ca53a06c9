/*
 * Builds the ObjectBox schema for thirteen entities and passes it, with the matching per-entity
 * info objects, to a store builder. getObjectBoxModel first calls buildModelBytes. That method
 * sets the model-wide last entity, index and relation id pairs on one ModelBuilder, runs one
 * define method per entity against that same builder, and serializes the result to bytes. Each
 * define method opens an entity, gives it an id and uid pair, adds its properties and relations,
 * and closes it before the next one begins. The bytes seed a BoxStoreBuilder, and the info objects
 * are then registered on it in the same order as the definitions.
 */
package meltebex.com.meltebex2_0.model;

/**
 * Holds only static members, and the define methods are private, so callers reach the whole model
 * only through getObjectBoxModel.
 */
public class ObjectBoxModelFactory {
    /**
     * Each define method adds one entity to the shared builder and ends with entityDone, so the
     * next define call starts a fresh entity. buildModelBytes therefore calls them strictly one
     * after another.
     */
    private static void defineAnnouncement(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("Announcements");
// The lastPropertyId pair repeats the id and uid of the highest-numbered property, here
// shouldBadge (7, 5706858568045711395). Every entity in this file except Storable keeps that
// match, so adding a property with a higher id means raising this pair too.
__entity.id(68, 4321615049134883834L).lastPropertyId(7, 5706858568045711395L);
__entity.flags(1);
// objectBoxId is property 1 in every entity, and it is the only property given flags(1). In every
// entity but User the next id is 3, so id 2 is never used there.
__entity.property("objectBoxId", 6).id(1, 9088391474963285854L).flags(1);
__entity.property("announcementVersion", 5).id(3, 4579139206942034415L);
__entity.property("contentLink", 9).id(4, 7821378764896778524L);
__entity.property("enabled", 1).id(5, 2684982615151483465L);
__entity.property("versionCode", 5).id(6, 7400221483790911639L);
__entity.property("shouldBadge", 1).id(7, 5706858568045711395L);__entity.entityDone();
    }

    /**
     * Carrier's property ids run 1, 3 to 8, 13, 18 and 22. lastPropertyId follows the highest id,
     * 22, not the ten properties actually listed.
     */
    private static void defineCarrier(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("Carrier");
__entity.id(58, 1392300882084582411L).lastPropertyId(22, 244418943126683409L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 6500104924851567642L).flags(1);
__entity.property("id", 9).id(3, 6320263042217635487L);
__entity.property("dot", 9).id(4, 1101504731144132888L);
__entity.property("name", 9).id(5, 213061800605839730L);
__entity.property("addressStreet", 9).id(6, 9055874227849119012L);
__entity.property("addressCity", 9).id(7, 9154230741155223349L);
__entity.property("addressState", 9).id(8, 8508968952954057559L);
__entity.property("timezone", 9).id(13, 1470712575790885511L);
__entity.property("loadFeedEnabled", 1).id(18, 2407571248283195932L);
// This is a to-one link: the four-argument form names the target entity RmisRegistration and the
// field _rmisRegistration, and the link gets its own index id and uid (48). The target name
// matches the string used in defineRmisRegistration, so renaming either side affects the other.
__entity.property("_rmisRegistrationId", "RmisRegistration", "_rmisRegistration", 11).id(22, 244418943126683409L).flags(1544).indexId(48, 1543922285646551353L);__entity.entityDone();
    }

    /**
     * Entity id 91 and property ids 1, 3, 4 and 5 are the same numbers
     * OfflineBrowsingHistoryItemEntityInfo uses as __ENTITY_ID and as the third Property argument.
     * A change on one side has to be mirrored on the other.
     */
    private static void defineOfflineBrowsingHistoryItem(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("OfflineBrowsingHistoryItem");
__entity.id(91, 5022482069737428708L).lastPropertyId(5, 2303737383699110024L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 4263345276564754997L).flags(1);
__entity.property("timestamp", 6).id(3, 168538804097635594L);
__entity.property("eventType", 9).id(4, 1147025952974074068L);
__entity.property("eventData", 9).id(5, 2303737383699110024L);__entity.entityDone();
    }

    /**
     * Entity id 90 and property ids 1 and 3 to 14 here are the ones OfflineLoadDocumentEntityInfo
     * passes to its Property fields, in the same order.
     */
    private static void defineOfflineLoadDocument(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("OfflineLoadDocument");
__entity.id(90, 8930777949048410197L).lastPropertyId(14, 6111586834745680981L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 7689036526606871938L).flags(1);
__entity.property("timestamp", 6).id(3, 3229029646183977822L);
__entity.property("loadId", 9).id(4, 4875926075251293683L);
__entity.property("carrierId", 9).id(5, 2909671476070794832L);
__entity.property("documentType", 9).id(6, 823408669227563L);
__entity.property("uri", 9).id(7, 1035187653658342125L);
// lat and lon alone carry the extra flags(2) call. They are boxed Double in the EntityInfo, unlike the
// primitive long, int and boolean fields.
__entity.property("lat", 8).id(8, 3205602414875471797L).flags(2);
__entity.property("lon", 8).id(9, 6857722981028077048L).flags(2);
__entity.property("attempts", 5).id(10, 7101761927161296398L);
__entity.property("lastAttemptTime", 6).id(11, 1754688678340763058L);
__entity.property("success", 1).id(12, 8157591514310715785L);
__entity.property("fatalError", 1).id(13, 1610039922369771761L);
__entity.property("page", 9).id(14, 6111586834745680981L);__entity.entityDone();
    }

    /**
     * Entity id 95 with properties 1, 3 and 4 is mirrored by
     * OfflineTrailerInspectionCleanupImageEntityInfo.
     */
    private static void defineOfflineTrailerInspectionCleanupImage(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("OfflineTrailerInspectionCleanupImage");
__entity.id(95, 8748351878086633122L).lastPropertyId(4, 6737313910245894178L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 2205402562638239745L).flags(1);
__entity.property("documentId", 9).id(3, 372435508537134110L);
__entity.property("retries", 5).id(4, 6737313910245894178L);__entity.entityDone();
    }

    private static void defineOfflineTrailerInspectionImageInput(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("OfflineTrailerInspectionImageInput");
__entity.id(96, 7107798472091776951L).lastPropertyId(5, 4739685871827627770L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 8369941934025628916L).flags(1);
__entity.property("uri", 9).id(3, 7344695256009602143L);
__entity.property("imageType", 9).id(4, 4109864356637106468L);
__entity.property("documentId", 9).id(5, 4739685871827627770L);__entity.entityDone();
    }

    private static void defineOfflineTrailerInspectionInput(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("OfflineTrailerInspectionInput");
__entity.id(97, 2111151268574249021L).lastPropertyId(13, 7665835304881782104L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 8909091275824355311L).flags(1);
__entity.property("carrierId", 9).id(3, 5597957089634035966L);
__entity.property("loadId", 9).id(4, 4591922550419940867L);
__entity.property("trailerNumber", 9).id(5, 8092675658479247048L);
__entity.property("trailerCompany", 9).id(6, 3128607171895494505L);
__entity.property("trailerOwnerType", 9).id(7, 1923660400782424893L);
__entity.property("inspectionType", 9).id(8, 204031611453150137L);
// lat and lon get the same flags(2) here as in OfflineLoadDocument.
__entity.property("lat", 8).id(9, 2686682395601816196L).flags(2);
__entity.property("lon", 8).id(10, 5618971678755632268L).flags(2);
__entity.property("createdAt", 6).id(11, 6671431998496119686L);
__entity.property("success", 1).id(12, 5804072196160954647L);
__entity.property("error", 1).id(13, 7665835304881782104L);
// These to-many relations name target entities 98 and 96 by id and uid. Both pairs must equal the
// id(...) pairs in those entities' define methods.
__entity.relation("items", 38, 8274339662840999048L, 98, 3305562509754052820L);
__entity.relation("images", 39, 6245252664161466826L, 96, 7107798472091776951L); __entity.entityDone();
    }

    private static void defineOfflineTrailerInspectionItemInput(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("OfflineTrailerInspectionItemInput");
__entity.id(98, 3305562509754052820L).lastPropertyId(5, 2807234851913590447L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 8604675390465794242L).flags(1);
__entity.property("inspectionItemType", 9).id(3, 1305437743332024164L);
__entity.property("hasDefect", 1).id(4, 8517846966204925779L);
__entity.property("note", 9).id(5, 2807234851913590447L);
// subItems points at entity 99 by the id and uid given in
// defineOfflineTrailerInspectionSubItemInput. Inspection, item and sub-item therefore form a chain
// of to-many relations, 97 to 98 to 99. Relation 40 is the highest relation id, and its pair is
// the one buildModelBytes passes to lastRelationId.
__entity.relation("subItems", 40, 2069938114293351208L, 99, 191204544968121957L);__entity.entityDone();
    }

    private static void defineOfflineTrailerInspectionSubItemInput(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("OfflineTrailerInspectionSubItemInput");
__entity.id(99, 191204544968121957L).lastPropertyId(5, 1178378498510009446L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 628197627501979211L).flags(1);
__entity.property("inspectionSubItemType", 9).id(3, 7693772434008236900L);
__entity.property("isDriveable", 1).id(4, 8953005821481878187L);
__entity.property("note", 9).id(5, 1178378498510009446L);__entity.entityDone();
    }

    /**
     * RmisRegistration, entity 88, is the target that defineCarrier names in its
     * _rmisRegistrationId link, so this entity name and that string must stay equal.
     */
    private static void defineRmisRegistration(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("RmisRegistration");
__entity.id(88, 1756828439884896614L).lastPropertyId(10, 3795938377106880682L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 6316750131120898539L).flags(1);
__entity.property("isRmisSetup", 1).id(3, 4188989441818257915L);
__entity.property("isUsxCertified", 1).id(4, 3342354687738480252L);
__entity.property("fleetRegistered", 1).id(5, 7310246862224911593L);
__entity.property("w9Orw8Registered", 1).id(6, 1412955425943868156L);
__entity.property("comcheckAdvancesRegistered", 1).id(7, 6163499210692045523L);
__entity.property("paymentOptionRegistered", 1).id(8, 691195397837575845L);
__entity.property("supplierDiversityRegistered", 1).id(9, 808253479249357311L);
__entity.property("hasComplianceProcessedCarrier", 1).id(10, 3795938377106880682L);__entity.entityDone();
    }

    private static void defineStorable(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("Storable");
// Storable skips the flags(1) call that every other entity makes, and it holds only the id property.
// Its last-property pair (2) does not match that property's id (1).
__entity.id(61, 8400956103243231168L).lastPropertyId(2, 1993138026142383085L);
__entity.property("objectBoxId", 6).id(1, 6799517968094454823L).flags(1);__entity.entityDone();
    }

    /**
     * User is the only entity here that uses property id 2. It holds two to-one links, to Carrier
     * and UserPreferences, with index ids 37 and 49. The _prefsId link at id 27 is its highest
     * property, which is why it supplies the lastPropertyId pair.
     */
    private static void defineUser(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("User");
__entity.id(49, 5450140785097908668L).lastPropertyId(27, 4088499251482064078L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 4833764087662264113L).flags(1);
__entity.property("id", 9).id(2, 1543645899897891143L);
__entity.property("email", 9).id(3, 8203782180450734629L);
__entity.property("name", 9).id(4, 2745427311768240648L);
__entity.property("mobileDeviceToken", 9).id(7, 864694515833704664L);
__entity.property("isDriver", 1).id(9, 7074097729840948260L);
__entity.property("isVerified", 1).id(10, 9028504004258329817L);
__entity.property("disabled", 1).id(11, 3537609993903965552L);
__entity.property("isCompanyAdmin", 1).id(17, 3613299832244797589L);
__entity.property("trailerCreationEnabled", 1).id(18, 2637256077355472977L);
__entity.property("phone", 9).id(25, 5487838355324782229L);
__entity.property("enrollmentStatus", 9).id(26, 494171177307874692L);
__entity.property("_carrierId", "Carrier", "_carrier", 11).id(20, 4377396840173721402L).flags(1544).indexId(37, 3587577398836664170L);
__entity.property("_prefsId", "UserPreferences", "_prefs", 11).id(27, 4088499251482064078L).flags(1544).indexId(49, 1444031708015662179L);__entity.entityDone();
    }

    /**
     * UserPreferences is the target of User's _prefsId link by name. Its single data property has
     * id 3, which also fills lastPropertyId.
     */
    private static void defineUserPreferences(io.objectbox.ModelBuilder __builder){
io.objectbox.ModelBuilder.EntityBuilder __entity = __builder.entity("UserPreferences");
__entity.id(89, 4923714142730471139L).lastPropertyId(3, 3696970863692332949L);
__entity.flags(1);
__entity.property("objectBoxId", 6).id(1, 6618784853693403095L).flags(1);
__entity.property("_savedDailyNotifications", 9).id(3, 3696970863692332949L);__entity.entityDone();
    }

    /**
     * Creates a store builder from the model with all entity infos registered.
     */
    public static io.objectbox.BoxStoreBuilder getObjectBoxModel() {
        // initialize the model
        io.objectbox.BoxStoreBuilder __modelBuilder = new io.objectbox.BoxStoreBuilder(buildModelBytes());
        // The thirteen info objects are registered in the same order as the define calls in
        // buildModelBytes. The ones shown in this document report entity ids 91, 90 and 95,
        // matching the ids given in their define methods.
        __modelBuilder.entity(AnnouncementsMeta.__INSTANCE);
        __modelBuilder.entity(CarrierMeta.__INSTANCE);
        __modelBuilder.entity(OfflineBrowsingHistoryItemEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineLoadDocumentEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionCleanupImageEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionImageInputEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionInputEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionItemInputEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionSubItemInputEntityInfo.__INSTANCE);
        __modelBuilder.entity(RmisRegistrationMeta.__INSTANCE);
        __modelBuilder.entity(StorableMeta.__INSTANCE);
        __modelBuilder.entity(UserMeta.__INSTANCE);
        __modelBuilder.entity(UserPreferencesMeta.__INSTANCE);
        return __modelBuilder;
    }

    /**
     * Sets the model-wide last pairs first, then defines every entity on the one builder. build()
     * then serializes the finished model into the byte array that the BoxStoreBuilder constructor
     * takes.
     */
    private static byte[] buildModelBytes() {
        io.objectbox.ModelBuilder __builder = new io.objectbox.ModelBuilder();
        // This pair equals the id(99, 191204544968121957L) of
        // OfflineTrailerInspectionSubItemInput, the highest entity id defined below.
        __builder.lastEntityId(99, 191204544968121957L);
        __builder.lastIndexId(50, 3510112045412767392L);
        // This pair equals the subItems relation pair in defineOfflineTrailerInspectionItemInput.
        // Relation ids 38 and 39 are the only other relation ids in the model.
        __builder.lastRelationId(40, 2069938114293351208L);
        defineAnnouncement(__builder);
        defineCarrier(__builder);
        defineOfflineBrowsingHistoryItem(__builder);
        defineOfflineLoadDocument(__builder);
        defineOfflineTrailerInspectionCleanupImage(__builder);
        defineOfflineTrailerInspectionImageInput(__builder);
        defineOfflineTrailerInspectionInput(__builder);
        defineOfflineTrailerInspectionItemInput(__builder);
        defineOfflineTrailerInspectionSubItemInput(__builder);
        defineRmisRegistration(__builder);
        defineStorable(__builder);
        defineUser(__builder);
        defineUserPreferences(__builder);
        // build() runs only after all thirteen define calls, because each of them appended its
        // entity to this builder.
        byte[] bytes = __builder.build();
        return bytes;
    }
}
