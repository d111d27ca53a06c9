package meltebex.com.meltebex2_0.model;

/**
 * Registers the on-disk model: each define method declares one entity with a numeric id and a long
 * uid, plus one id/uid pair per property. The EntityInfo classes repeat these ids, so a change
 * here must be matched there.
 */
public class ObjectBoxModelFactory {
    private static void defineAnnouncement(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("Announcements");
// The second pair repeats the last property's id and uid (7 and the uid on shouldBadge). Adding a
// property means raising both, or the two no longer agree.
__entity.e(68, 4321615049134883834L).f(7, 5706858568045711395L);
__entity.d(1);
// Property ids start at 3 for the other fields, and id 2 is never used here, so ids are not
// contiguous. Keep each existing id and uid as it is, because renumbering would point stored
// values at a different field.
__entity.g("objectBoxId", 6).d(1, 9088391474963285854L).c(1);
__entity.g("announcementVersion", 5).d(3, 4579139206942034415L);
__entity.g("contentLink", 9).d(4, 7821378764896778524L);
__entity.g("enabled", 1).d(5, 2684982615151483465L);
__entity.g("versionCode", 5).d(6, 7400221483790911639L);
__entity.g("shouldBadge", 1).d(7, 5706858568045711395L);__entity.c();
    }

    private static void defineCarrier(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("Carrier");
// The last-property pair here (22) names the relation property on the final line, not the highest
// plain field (18).
__entity.e(58, 1392300882084582411L).f(22, 244418943126683409L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 6500104924851567642L).c(1);
__entity.g("id", 9).d(3, 6320263042217635487L);
__entity.g("dot", 9).d(4, 1101504731144132888L);
__entity.g("name", 9).d(5, 213061800605839730L);
__entity.g("addressStreet", 9).d(6, 9055874227849119012L);
__entity.g("addressCity", 9).d(7, 9154230741155223349L);
__entity.g("addressState", 9).d(8, 8508968952954057559L);
__entity.g("timezone", 9).d(13, 1470712575790885511L);
__entity.g("loadFeedEnabled", 1).d(18, 2407571248283195932L);
// Links this entity to RmisRegistration through a stored id property. The trailing pair (48 and
// its uid) is separate from the property pair and is kept just as fixed.
__entity.i("_rmisRegistrationId", "RmisRegistration", "_rmisRegistration", 11).d(22, 244418943126683409L).c(1544).e(48, 1543922285646551353L);__entity.c();
    }

    private static void defineOfflineBrowsingHistoryItem(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("OfflineBrowsingHistoryItem");
// The entity id 91 must equal __ENTITY_ID in OfflineBrowsingHistoryItemEntityInfo.
__entity.e(91, 5022482069737428708L).f(5, 2303737383699110024L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 4263345276564754997L).c(1);
__entity.g("timestamp", 6).d(3, 168538804097635594L);
__entity.g("eventType", 9).d(4, 1147025952974074068L);
__entity.g("eventData", 9).d(5, 2303737383699110024L);__entity.c();
    }

    private static void defineOfflineLoadDocument(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("OfflineLoadDocument");
// The entity id 90 and property ids 3 to 14 are mirrored by OfflineLoadDocumentEntityInfo, for
// example lat at id 8 and page at id 14.
__entity.e(90, 8930777949048410197L).f(14, 6111586834745680981L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 7689036526606871938L).c(1);
__entity.g("timestamp", 6).d(3, 3229029646183977822L);
__entity.g("loadId", 9).d(4, 4875926075251293683L);
__entity.g("carrierId", 9).d(5, 2909671476070794832L);
__entity.g("documentType", 9).d(6, 823408669227563L);
__entity.g("uri", 9).d(7, 1035187653658342125L);
// lat and lon alone carry the extra c(2) call. They are boxed Double in the EntityInfo, unlike the
// primitive long, int and boolean fields.
__entity.g("lat", 8).d(8, 3205602414875471797L).c(2);
__entity.g("lon", 8).d(9, 6857722981028077048L).c(2);
__entity.g("attempts", 5).d(10, 7101761927161296398L);
__entity.g("lastAttemptTime", 6).d(11, 1754688678340763058L);
__entity.g("success", 1).d(12, 8157591514310715785L);
__entity.g("fatalError", 1).d(13, 1610039922369771761L);
__entity.g("page", 9).d(14, 6111586834745680981L);__entity.c();
    }

    private static void defineOfflineTrailerInspectionCleanupImage(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("OfflineTrailerInspectionCleanupImage");
// The entity id 95 must match __ENTITY_ID in OfflineTrailerInspectionCleanupImageEntityInfo.
__entity.e(95, 8748351878086633122L).f(4, 6737313910245894178L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 2205402562638239745L).c(1);
__entity.g("documentId", 9).d(3, 372435508537134110L);
__entity.g("retries", 5).d(4, 6737313910245894178L);__entity.c();
    }

    private static void defineOfflineTrailerInspectionImageInput(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("OfflineTrailerInspectionImageInput");
__entity.e(96, 7107798472091776951L).f(5, 4739685871827627770L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 8369941934025628916L).c(1);
__entity.g("uri", 9).d(3, 7344695256009602143L);
__entity.g("imageType", 9).d(4, 4109864356637106468L);
__entity.g("documentId", 9).d(5, 4739685871827627770L);__entity.c();
    }

    private static void defineOfflineTrailerInspectionInput(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("OfflineTrailerInspectionInput");
__entity.e(97, 2111151268574249021L).f(13, 7665835304881782104L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 8909091275824355311L).c(1);
__entity.g("carrierId", 9).d(3, 5597957089634035966L);
__entity.g("loadId", 9).d(4, 4591922550419940867L);
__entity.g("trailerNumber", 9).d(5, 8092675658479247048L);
__entity.g("trailerCompany", 9).d(6, 3128607171895494505L);
__entity.g("trailerOwnerType", 9).d(7, 1923660400782424893L);
__entity.g("inspectionType", 9).d(8, 204031611453150137L);
__entity.g("lat", 8).d(9, 2686682395601816196L).c(2);
__entity.g("lon", 8).d(10, 5618971678755632268L).c(2);
__entity.g("createdAt", 6).d(11, 6671431998496119686L);
__entity.g("success", 1).d(12, 5804072196160954647L);
__entity.g("error", 1).d(13, 7665835304881782104L);
// These to-many relations name target entities 98 and 96 by id and uid. Both pairs must equal the
// e(...) pairs in those entities' define methods.
__entity.j("items", 38, 8274339662840999048L, 98, 3305562509754052820L);
__entity.j("images", 39, 6245252664161466826L, 96, 7107798472091776951L); __entity.c();
    }

    private static void defineOfflineTrailerInspectionItemInput(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("OfflineTrailerInspectionItemInput");
__entity.e(98, 3305562509754052820L).f(5, 2807234851913590447L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 8604675390465794242L).c(1);
__entity.g("inspectionItemType", 9).d(3, 1305437743332024164L);
__entity.g("hasDefect", 1).d(4, 8517846966204925779L);
__entity.g("note", 9).d(5, 2807234851913590447L);
// Relation 40 is the highest relation id, and its uid is repeated at the top level in
// buildModelBytes.
__entity.j("subItems", 40, 2069938114293351208L, 99, 191204544968121957L);__entity.c();
    }

    private static void defineOfflineTrailerInspectionSubItemInput(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("OfflineTrailerInspectionSubItemInput");
__entity.e(99, 191204544968121957L).f(5, 1178378498510009446L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 628197627501979211L).c(1);
__entity.g("inspectionSubItemType", 9).d(3, 7693772434008236900L);
__entity.g("isDriveable", 1).d(4, 8953005821481878187L);
__entity.g("note", 9).d(5, 1178378498510009446L);__entity.c();
    }

    private static void defineRmisRegistration(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("RmisRegistration");
__entity.e(88, 1756828439884896614L).f(10, 3795938377106880682L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 6316750131120898539L).c(1);
__entity.g("isRmisSetup", 1).d(3, 4188989441818257915L);
__entity.g("isUsxCertified", 1).d(4, 3342354687738480252L);
__entity.g("fleetRegistered", 1).d(5, 7310246862224911593L);
__entity.g("w9Orw8Registered", 1).d(6, 1412955425943868156L);
__entity.g("comcheckAdvancesRegistered", 1).d(7, 6163499210692045523L);
__entity.g("paymentOptionRegistered", 1).d(8, 691195397837575845L);
__entity.g("supplierDiversityRegistered", 1).d(9, 808253479249357311L);
__entity.g("hasComplianceProcessedCarrier", 1).d(10, 3795938377106880682L);__entity.c();
    }

    private static void defineStorable(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("Storable");
// Storable skips the d(1) call that every other entity makes, and it holds only the id property.
// Its last-property pair (2) does not match that property's id (1).
__entity.e(61, 8400956103243231168L).f(2, 1993138026142383085L);
__entity.g("objectBoxId", 6).d(1, 6799517968094454823L).c(1);__entity.c();
    }

    private static void defineUser(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("User");
__entity.e(49, 5450140785097908668L).f(27, 4088499251482064078L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 4833764087662264113L).c(1);
__entity.g("id", 9).d(2, 1543645899897891143L);
__entity.g("email", 9).d(3, 8203782180450734629L);
__entity.g("name", 9).d(4, 2745427311768240648L);
__entity.g("mobileDeviceToken", 9).d(7, 864694515833704664L);
__entity.g("isDriver", 1).d(9, 7074097729840948260L);
__entity.g("isVerified", 1).d(10, 9028504004258329817L);
__entity.g("disabled", 1).d(11, 3537609993903965552L);
__entity.g("isCompanyAdmin", 1).d(17, 3613299832244797589L);
__entity.g("trailerCreationEnabled", 1).d(18, 2637256077355472977L);
__entity.g("phone", 9).d(25, 5487838355324782229L);
__entity.g("enrollmentStatus", 9).d(26, 494171177307874692L);
// A user holds two stored id links, one to Carrier and one to UserPreferences. The last-property
// pair (27) follows the _prefsId link, not phone or enrollmentStatus.
__entity.i("_carrierId", "Carrier", "_carrier", 11).d(20, 4377396840173721402L).c(1544).e(37, 3587577398836664170L);
__entity.i("_prefsId", "UserPreferences", "_prefs", 11).d(27, 4088499251482064078L).c(1544).e(49, 1444031708015662179L);__entity.c();
    }

    private static void defineUserPreferences(io.objectbox.f_2 __builder){
io.objectbox.f_2.a_2 __entity = __builder.c("UserPreferences");
__entity.e(89, 4923714142730471139L).f(3, 3696970863692332949L);
__entity.d(1);
__entity.g("objectBoxId", 6).d(1, 6618784853693403095L).c(1);
__entity.g("_savedDailyNotifications", 9).d(3, 3696970863692332949L);__entity.c();
    }

    /**
     * Creates a store builder from the model with all entity infos registered.
     */
    public static io.objectbox.BoxStoreBuilder getObjectBoxModel() {
        // initialize the model
        io.objectbox.BoxStoreBuilder __modelBuilder = new io.objectbox.BoxStoreBuilder(buildModelBytes());
        // This registers the same thirteen entities that buildModelBytes defines, so a new entity
        // needs both its define call and an entity(...) line here.
        __modelBuilder.entity(AnnouncementsMeta.__INSTANCE);
        __modelBuilder.entity(CarrierMeta.__INSTANCE);
        __modelBuilder.entity(OfflineBrowsingHistoryItemEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineLoadDocumentEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionCleanupImageEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionImageInputEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionInputEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionItemInputEntityInfo.__INSTANCE);
        __modelBuilder.entity(OfflineTrailerInspectionSubItemInputEntityInfo.__INSTANCE);
        __modelBuilder.entity(RmisRegistrationEntityInfo.__INSTANCE);
        __modelBuilder.entity(StorableEntityInfo.__INSTANCE);
        __modelBuilder.entity(UserEntityInfo.__INSTANCE);
        __modelBuilder.entity(UserPreferencesEntityInfo.__INSTANCE);
        return __modelBuilder;
    }

    private static byte[] buildModelBytes() {
        io.objectbox.f_2 __builder = new io.objectbox.f_2();
        // The top-level pairs repeat the highest values used below: entity 99
        // (OfflineTrailerInspectionSubItemInput) and relation 40 (subItems), each with the same
        // uid. A new entity or relation with a higher id must update these.
        __builder.d(99, 191204544968121957L);
        __builder.e(50, 3510112045412767392L);
        __builder.f(40, 2069938114293351208L);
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
        // The bytes are produced only after every define method has run, so all entity
        // declarations must come before this call.
        byte[] bytes = __builder.a();
        return bytes;
    }
}
