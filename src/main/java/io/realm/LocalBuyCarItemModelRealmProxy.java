/*
 * Maps LocalBuyCarItemModel records onto the Realm table class_LocalBuyCarItemModel. It is the one
 * place the rest of the Realm code uses to create, check, copy, insert and read these records. A
 * proxy instance is bound to one row through proxyState and columnInfo, which
 * realm$injectObjectContext fills from BaseRealm.objectContext before the constructor body runs;
 * each accessor then reads or writes that row by column index. The static methods work on whole
 * objects: schema creation and validation check the file layout, the JSON and copy paths build
 * managed rows keyed by shopId, the insert paths write straight to the native table, and
 * createDetachedCopy turns rows back into plain objects. Across one call, a cache map passed
 * between methods maps each source object to a single row or copy, so shared or repeated SKUModel
 * references are not duplicated.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the model whose accessors redirect to a database row instead of Java fields. The
 * static helpers below create instances only after setting BaseRealm.objectContext to the row the
 * new proxy should wrap, because the constructor and injection read that context.
 */
public class LocalBuyCarItemModelRealmProxy extends LocalBuyCarItemModel
    implements RealmObjectProxy, LocalBuyCarItemModelRealmProxyInterface {

    /**
     * Column index of each of the 11 persisted fields, looked up once by name so that accessors
     * can address cells by number. The map handed to setIndicesMap carries the same name-to-index
     * pairs for lookups by name.
     */
    static final class LocalBuyCarItemModelColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each index is filled in the constructor from the live table and can be replaced all at
         * once by copyColumnInfoFrom. Accessors read these on every call, so they must describe
         * the table the proxied row actually lives in.
         */
        public long shopIdIndex;
        public long cityIdIndex;
        public long shopLogoIndex;
        public long shopNameIndex;
        public long shopPhoneIndex;
        public long shopIsSelfIndex;
        public long mallShopTypeIndex;
        public long skusIndex;
        public long amountIndex;
        public long amountOrginalIndex;
        public long numberIndex;

        /**
         * Resolves every field through getValidColumnIndex, passing the Realm path, table and
         * class name, and stores each result both in its field and in indicesMap. The map is sized
         * for the 11 fields, which is exactly how many entries are put.
         */
        LocalBuyCarItemModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            this.shopIdIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "shopId");
            indicesMap.put("shopId", this.shopIdIndex);
            this.cityIdIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "cityId");
            indicesMap.put("cityId", this.cityIdIndex);
            this.shopLogoIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "shopLogo");
            indicesMap.put("shopLogo", this.shopLogoIndex);
            this.shopNameIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "shopName");
            indicesMap.put("shopName", this.shopNameIndex);
            this.shopPhoneIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "shopPhone");
            indicesMap.put("shopPhone", this.shopPhoneIndex);
            this.shopIsSelfIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "shopIsSelf");
            indicesMap.put("shopIsSelf", this.shopIsSelfIndex);
            this.mallShopTypeIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "mallShopType");
            indicesMap.put("mallShopType", this.mallShopTypeIndex);
            this.skusIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "skus");
            indicesMap.put("skus", this.skusIndex);
            this.amountIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "amount");
            indicesMap.put("amount", this.amountIndex);
            this.amountOrginalIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "amountOrginal");
            indicesMap.put("amountOrginal", this.amountOrginalIndex);
            this.numberIndex = getValidColumnIndex(path, table, "LocalBuyCarItemModel", "number");
            indicesMap.put("number", this.numberIndex);

            // Runs only after all eleven lookups have returned, so the published map never lacks a
            // field that has an index field.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with those of another instance, so holders of this object see the
         * other layout without being rebuilt. Passing a ColumnInfo of any other subtype fails the
         * cast with ClassCastException before any field changes.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final LocalBuyCarItemModelColumnInfo otherInfo = (LocalBuyCarItemModelColumnInfo) other;
            this.shopIdIndex = otherInfo.shopIdIndex;
            this.cityIdIndex = otherInfo.cityIdIndex;
            this.shopLogoIndex = otherInfo.shopLogoIndex;
            this.shopNameIndex = otherInfo.shopNameIndex;
            this.shopPhoneIndex = otherInfo.shopPhoneIndex;
            this.shopIsSelfIndex = otherInfo.shopIsSelfIndex;
            this.mallShopTypeIndex = otherInfo.mallShopTypeIndex;
            this.skusIndex = otherInfo.skusIndex;
            this.amountIndex = otherInfo.amountIndex;
            this.amountOrginalIndex = otherInfo.amountOrginalIndex;
            this.numberIndex = otherInfo.numberIndex;

            // The name map is taken from the same source as the indices, so lookups by name and
            // the index fields stay in agreement.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the superclass clone to this type; the cast holds because the object being
         * cloned is of this class.
         */
        @Override
        public final LocalBuyCarItemModelColumnInfo clone() {
            return (LocalBuyCarItemModelColumnInfo) super.clone();
        }

    }
    /**
     * Column layout captured from the object context during injection; every getter and setter
     * indexes the row with it.
     */
    private LocalBuyCarItemModelColumnInfo columnInfo;
    /**
     * Binding to a Realm instance and a row. It is null until realm$injectObjectContext runs, and
     * its under-construction flag decides whether setters take the default-value path or the
     * normal write path.
     */
    private ProxyState<LocalBuyCarItemModel> proxyState;
    /**
     * List wrapper over this row's skus links, built on the first realmGet$skus call and returned
     * by later ones.
     */
    private RealmList<SKUModel> skusRealmList;

    /**
     * The 11 persisted field names in schema order, wrapped unmodifiable so callers of
     * getFieldNames cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("shopId");
        fieldNames.add("cityId");
        fieldNames.add("shopLogo");
        fieldNames.add("shopName");
        fieldNames.add("shopPhone");
        fieldNames.add("shopIsSelf");
        fieldNames.add("mallShopType");
        fieldNames.add("skus");
        fieldNames.add("amount");
        fieldNames.add("amountOrginal");
        fieldNames.add("number");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks the proxy as fully built, so setters stop ignoring or defaulting values and start
     * enforcing normal write rules. This line needs proxyState to be non-null already, meaning
     * realm$injectObjectContext must have run before the constructor body.
     */
    LocalBuyCarItemModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info, default-value flag and excluded fields that
     * a helper placed in BaseRealm.objectContext just before constructing it.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first binding, so a context set later for a different row cannot
        // rebind an existing proxy.
        if (this.proxyState != null) {
            return;
        }
        // The context must already be populated; callers in this class set it inside try and clear
        // it in finally around the constructor call.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocalBuyCarItemModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LocalBuyCarItemModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Whether constructor-time setter calls are written to the row; helpers that wrap an
        // existing row pass false so field initializers do not overwrite stored data.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Fields listed here are skipped while under construction; realmSet$skus checks this list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first calls checkIfValid on the bound Realm, then reads the cell at the column
     * index captured in columnInfo.
     */
    @SuppressWarnings("cast")
    public String realmGet$shopId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopIdIndex);
    }

    /**
     * The primary key is fixed when the row is created, so this setter never writes. During
     * construction it discards the value; afterwards it always throws once the Realm has been
     * checked.
     */
    public void realmSet$shopId(String value) {
        if (proxyState.isUnderConstruction()) {
            return; // default value is ignored on purpose.
        }
        // The primary key cannot be changed once the object exists.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'shopId' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string, or null for a null cell, since cityId is a nullable string
     * column.
     */
    @SuppressWarnings("cast")
    public String realmGet$cityId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityIdIndex);
    }

    /**
     * During construction the value is written only when the context accepted default values, and
     * it goes through the table with a trailing true flag that the post-construction path does not
     * use. After construction it writes through the row, turning null into an explicit null cell.
     */
    public void realmSet$cityId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Helpers that wrap an existing row pass false, so the constructor does not overwrite
            // stored cityId values with the model's initial value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null string is stored as a null cell rather than passed to setString.
            if (value == null) {
                row.getTable().setNull(columnInfo.cityIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityIdIndex, row.getIndex(), value, true);
            return;
        }
        // Only reached after construction, so the Realm must still be usable before the row is
        // modified.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityIdIndex, value);
    }

    /**
     * Reads the shopLogo cell by the index resolved when the column info was built.
     */
    @SuppressWarnings("cast")
    public String realmGet$shopLogo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopLogoIndex);
    }

    /**
     * Same two-phase rule as the other nullable string setters: conditional default write while
     * under construction, checked write afterwards.
     */
    public void realmSet$shopLogo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null becomes an explicit null cell; the column is nullable per
            // createRealmObjectSchema and validateTable.
            if (value == null) {
                row.getTable().setNull(columnInfo.shopLogoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.shopLogoIndex, row.getIndex(), value, true);
            return;
        }
        // Past construction every write is guarded by the Realm validity check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shopLogoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shopLogoIndex, value);
    }

    /**
     * Reads shopName from the bound row; no cached Java field is involved.
     */
    @SuppressWarnings("cast")
    public String realmGet$shopName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopNameIndex);
    }

    /**
     * Writes shopName with the same default-value handling as the other string setters.
     */
    public void realmSet$shopName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is stored as a null cell, which the nullable column allows.
            if (value == null) {
                row.getTable().setNull(columnInfo.shopNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.shopNameIndex, row.getIndex(), value, true);
            return;
        }
        // Normal write path once construction has finished.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shopNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shopNameIndex, value);
    }

    /**
     * Reads shopPhone from the bound row after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$shopPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.shopPhoneIndex);
    }

    /**
     * Writes shopPhone; construction-time calls only take effect when default values are accepted.
     */
    public void realmSet$shopPhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null phone value becomes a null cell.
            if (value == null) {
                row.getTable().setNull(columnInfo.shopPhoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.shopPhoneIndex, row.getIndex(), value, true);
            return;
        }
        // Checked write path for calls after construction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shopPhoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.shopPhoneIndex, value);
    }

    /**
     * The column is non-nullable per validateTable, so the boolean read needs no null handling.
     */
    public boolean realmGet$shopIsSelf() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shopIsSelfIndex);
    }

    /**
     * Primitive field, so there is no null branch. Construction-time writes still depend on the
     * accept-default flag.
     */
    public void realmSet$shopIsSelf(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Default-value write goes through the table with the row's index rather than through
            // the Row object.
            row.getTable().setBoolean(columnInfo.shopIsSelfIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.shopIsSelfIndex, value);
    }

    /**
     * Reads mallShopType, a nullable string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$mallShopType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mallShopTypeIndex);
    }

    /**
     * Writes mallShopType under the same construction and post-construction rules as the other
     * strings.
     */
    public void realmSet$mallShopType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null becomes a null cell.
            if (value == null) {
                row.getTable().setNull(columnInfo.mallShopTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mallShopTypeIndex, row.getIndex(), value, true);
            return;
        }
        // Checked write after construction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mallShopTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mallShopTypeIndex, value);
    }

    /**
     * Returns a live list backed by the row's link list; additions or removals on it change the
     * stored links.
     */
    @SuppressWarnings("cast")
    public RealmList<SKUModel> realmGet$skus() {
        proxyState.getRealm$realm().checkIfValid();
        // Reuses the wrapper built earlier, so repeated calls on one proxy return the same list
        // object.
        if (skusRealmList != null) {
            return skusRealmList;
        } else {
            // The link view for skus is obtained from the row and wrapped with this proxy's Realm,
            // so list operations act on that Realm.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.skusIndex);
            skusRealmList = new RealmList<SKUModel>(SKUModel.class, linkView, proxyState.getRealm$realm());
            return skusRealmList;
        }
    }

    /**
     * Replaces the row's whole skus link list with the elements of value. During construction it
     * may skip the write or first copy unmanaged elements into the Realm; every path that reaches
     * the final block clears and refills the links.
     */
    public void realmSet$skus(RealmList<SKUModel> value) {
        if (proxyState.isUnderConstruction()) {
            // Without accepted default values, a constructor-time assignment leaves the stored
            // links as they are.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When skus is excluded the method returns without writing;
            // createOrUpdateUsingJsonObject excludes it when the JSON carries skus and fills the
            // list itself afterwards.
            if (!proxyState.getExcludeFields$realm().contains("skus")) {
                // An unmanaged list is rebuilt element by element: null items and already managed
                // items are kept as they are, and each unmanaged item is copied into this Realm
                // with copyToRealm so the link loop below can accept it.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<SKUModel> original = value;
                    value = new RealmList<SKUModel>();
                    for (SKUModel item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealm(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        // Both the post-construction call and a construction call that was not skipped continue
        // here, so the final write always runs under the validity check.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.skusIndex);
        // Links are cleared first, so a null value leaves an empty list and a non-null value fully
        // replaces the old links.
        links.clear();
        if (value == null) {
            return;
        }
        // Every element must be a valid managed object bound to this exact Realm instance; the
        // first element that fails throws, leaving the elements linked before it in place.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The comparison is by instance identity, so an object from a different Realm instance
            // is rejected even when both open the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }

            // Links are stored by the target row's index in its own table.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Reads the amount double from the row; the column is non-nullable.
     */
    public double realmGet$amount() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.amountIndex);
    }

    /**
     * Writes amount; as a primitive it has no null branch, and construction-time writes still
     * depend on the accept-default flag.
     */
    public void realmSet$amount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.amountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.amountIndex, value);
    }

    /**
     * Reads amountOrginal, a non-nullable double column.
     */
    public double realmGet$amountOrginal() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.amountOrginalIndex);
    }

    /**
     * Writes amountOrginal under the same rules as amount.
     */
    public void realmSet$amountOrginal(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.amountOrginalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.amountOrginalIndex, value);
    }

    /**
     * The column holds a long and is narrowed to int, keeping the low 32 bits; a stored 4294967303
     * (2^32 + 7) would read back as 7.
     */
    public int realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberIndex);
    }

    /**
     * The int is widened to long for storage, so every int value round-trips unchanged through
     * realmGet$number.
     */
    public void realmSet$number(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.numberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.numberIndex, value);
    }

    /**
     * Declares the table layout for this class in the given schema if it is not already there, and
     * returns the class schema either way. The flag arguments after the type make shopId the
     * indexed primary key and mark the boolean, double and integer fields as required, while the
     * string fields stay nullable; validateTable checks the same properties.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("LocalBuyCarItemModel")) {
            realmObjectSchema = realmSchema.create("LocalBuyCarItemModel");
            realmObjectSchema.add("shopId", RealmFieldType.STRING, true, true, false);
            realmObjectSchema.add("cityId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("shopLogo", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("shopName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("shopPhone", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("shopIsSelf", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("mallShopType", RealmFieldType.STRING, false, false, false);
            // The skus list needs the SKUModel class to exist as its link target, so that schema
            // is created first when missing.
            if (!realmSchema.contains("SKUModel")) {
                SKUModelRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("skus", RealmFieldType.LIST, realmSchema.get("SKUModel"));
            realmObjectSchema.add("amount", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("amountOrginal", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("number", RealmFieldType.INTEGER, false, false, true);
        } else {
            // An existing class schema is returned as is, without comparing its fields to the list
            // above.
            realmObjectSchema = realmSchema.get("LocalBuyCarItemModel");
        }
        return realmObjectSchema;
    }

    /**
     * Checks that the class_LocalBuyCarItemModel table in an opened file matches what the
     * accessors expect and returns the resolved column indices. Any mismatch in table presence,
     * column count, primary key, field type, nullability, index or link target throws
     * RealmMigrationNeededException with the file path.
     */
    public static LocalBuyCarItemModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_LocalBuyCarItemModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'LocalBuyCarItemModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_LocalBuyCarItemModel");
        final long columnCount = table.getColumnCount();
        // Fewer than 11 columns always fails. More than 11 is only logged when allowExtraColumns
        // is true: 12 columns with the flag set logs and continues, while 12 without it throws,
        // and 10 throws either way.
        if (columnCount != 11) {
            if (columnCount < 11) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        // Name-to-type map of every column in the file, including any extra ones, used for the
        // presence and type checks below.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks, so the nullability checks below
        // can use its indices.
        final LocalBuyCarItemModelColumnInfo columnInfo = new LocalBuyCarItemModelColumnInfo(sharedRealm.getPath(), table);

        // The table must have a primary key and it must be the shopId column, as resolved by the
        // column info.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'shopId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.shopIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field shopId");
            }
        }

        // shopId must exist as a string column, be nullable and carry a search index, matching the
        // flags used in createRealmObjectSchema.
        if (!columnTypes.containsKey("shopId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shopId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shopId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shopId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.shopIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'shopId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("shopId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'shopId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each nullable string field follows the same three checks: present, STRING typed, and
        // nullable in the file.
        if (!columnTypes.containsKey("cityId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'cityId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cityId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'cityId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cityIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'cityId' is required. Either set @Required to field 'cityId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shopLogo")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shopLogo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shopLogo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shopLogo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.shopLogoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shopLogo' is required. Either set @Required to field 'shopLogo' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shopName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shopName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shopName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shopName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.shopNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shopName' is required. Either set @Required to field 'shopName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("shopPhone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shopPhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shopPhone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'shopPhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.shopPhoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shopPhone' is required. Either set @Required to field 'shopPhone' or migrate using RealmObjectSchema.setNullable().");
        }
        // Primitive fields use the opposite nullability rule: the file column must not be
        // nullable, because the Java field cannot hold null.
        if (!columnTypes.containsKey("shopIsSelf")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'shopIsSelf' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("shopIsSelf") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'shopIsSelf' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.shopIsSelfIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'shopIsSelf' does support null values in the existing Realm file. Use corresponding boxed type for field 'shopIsSelf' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mallShopType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mallShopType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mallShopType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mallShopType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mallShopTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mallShopType' is required. Either set @Required to field 'mallShopType' or migrate using RealmObjectSchema.setNullable().");
        }
        // The skus column must be a LIST whose link target has the same schema as the
        // class_SKUModel table in this file.
        if (!columnTypes.containsKey("skus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'skus'");
        }
        if (columnTypes.get("skus") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'SKUModel' for field 'skus'");
        }
        if (!sharedRealm.hasTable("class_SKUModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_SKUModel' for field 'skus'");
        }
        Table table_7 = sharedRealm.getTable("class_SKUModel");
        if (!table.getLinkTarget(columnInfo.skusIndex).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'skus': '" + table.getLinkTarget(columnInfo.skusIndex).getName() + "' expected - was '" + table_7.getName() + "'");
        }
        // The two double columns and the integer column must exist, have the right type and be
        // non-nullable.
        if (!columnTypes.containsKey("amount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'amount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("amount") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'amount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.amountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'amount' does support null values in the existing Realm file. Use corresponding boxed type for field 'amount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("amountOrginal")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'amountOrginal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("amountOrginal") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'amountOrginal' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.amountOrginalIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'amountOrginal' does support null values in the existing Realm file. Use corresponding boxed type for field 'amountOrginal' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("number")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'number' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("number") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'number' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.numberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'number' does support null values in the existing Realm file. Use corresponding boxed type for field 'number' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every check passed; the caller uses these indices for all proxies of
        // this class.
        return columnInfo;
    }

    /**
     * Internal table name, the class name with the class_ prefix that validateTable also uses.
     */
    public static String getTableName() {
        return "class_LocalBuyCarItemModel";
    }

    /**
     * Returns the shared unmodifiable list built in the static initializer.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Writes a JSON object into the Realm and returns the managed object. With update true, a row
     * whose shopId matches is wrapped and overwritten; otherwise, or when no row matches, a new
     * row is created with the JSON's shopId. Keys absent from the JSON leave the object's existing
     * or default values alone.
     */
    @SuppressWarnings("cast")
    public static LocalBuyCarItemModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Fields listed here are skipped by the setters while the new object is under
        // construction.
        final List<String> excludeFields = new ArrayList<String>(1);
        LocalBuyCarItemModel obj = null;
        if (update) {
            Table table = realm.getTable(LocalBuyCarItemModel.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for an absent key, so with update true and no shopId
            // in the JSON the lookup searches for a row with a null key; if none exists, the
            // creation branch then throws for the missing key.
            if (json.isNull("shopId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("shopId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The matching row is wrapped by publishing it in the object context just before
                // the constructor runs; accept-default is false, so field initializers do not
                // overwrite stored values.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(LocalBuyCarItemModel.class), false, Collections.<String> emptyList());
                    obj = new io.realm.LocalBuyCarItemModelRealmProxy();
                } finally {
                    // Cleared in finally so that a later construction on this thread never picks
                    // up this row, even if the constructor throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched.
        if (obj == null) {
            // skus is excluded during construction because the JSON list is written below; this
            // keeps the model's initial list value from being linked first.
            if (json.has("skus")) {
                excludeFields.add("skus");
            }
            // A JSON null key creates a row with a null primary key; a missing key throws before
            // any row is created.
            if (json.has("shopId")) {
                if (json.isNull("shopId")) {
                    obj = (io.realm.LocalBuyCarItemModelRealmProxy) realm.createObjectInternal(LocalBuyCarItemModel.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.LocalBuyCarItemModelRealmProxy) realm.createObjectInternal(LocalBuyCarItemModel.class, json.getString("shopId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'shopId'.");
            }
        }
        // Nullable string fields accept JSON null as a null cell; other JSON values are read with
        // getString.
        if (json.has("cityId")) {
            if (json.isNull("cityId")) {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$cityId(null);
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$cityId((String) json.getString("cityId"));
            }
        }
        if (json.has("shopLogo")) {
            if (json.isNull("shopLogo")) {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopLogo(null);
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopLogo((String) json.getString("shopLogo"));
            }
        }
        if (json.has("shopName")) {
            if (json.isNull("shopName")) {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopName(null);
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopName((String) json.getString("shopName"));
            }
        }
        if (json.has("shopPhone")) {
            if (json.isNull("shopPhone")) {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopPhone(null);
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopPhone((String) json.getString("shopPhone"));
            }
        }
        // A JSON null for a primitive field throws. Fields set before this point have already been
        // written to the row.
        if (json.has("shopIsSelf")) {
            if (json.isNull("shopIsSelf")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shopIsSelf' to null.");
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopIsSelf((boolean) json.getBoolean("shopIsSelf"));
            }
        }
        if (json.has("mallShopType")) {
            if (json.isNull("mallShopType")) {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$mallShopType(null);
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$mallShopType((String) json.getString("mallShopType"));
            }
        }
        // A null skus value clears the links. An array replaces them: the live list is cleared,
        // then each element is created or updated by SKUModelRealmProxy with the same update flag
        // and appended in array order.
        if (json.has("skus")) {
            if (json.isNull("skus")) {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$skus(null);
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmGet$skus().clear();
                // getJSONArray throws JSONException if skus holds a non-array value.
                JSONArray array = json.getJSONArray("skus");
                for (int i = 0; i < array.length(); i++) {
                    SKUModel item = SKUModelRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmGet$skus().add(item);
                }
            }
        }
        // amount and amountOrginal are read with getDouble and reject JSON null.
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$amount((double) json.getDouble("amount"));
            }
        }
        if (json.has("amountOrginal")) {
            if (json.isNull("amountOrginal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'amountOrginal' to null.");
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$amountOrginal((double) json.getDouble("amountOrginal"));
            }
        }
        // number is read with getInt and rejects JSON null like the other primitives.
        if (json.has("number")) {
            if (json.isNull("number")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'number' to null.");
            } else {
                ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$number((int) json.getInt("number"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain unmanaged model and then copies it into the
     * Realm. Fields can appear in any order, unknown names are skipped, and the object is only
     * persisted after the closing brace has been read and the primary key was seen.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static LocalBuyCarItemModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance is filled first because the primary key might arrive after other
        // fields, while a managed row needs its key at creation.
        LocalBuyCarItemModel obj = new LocalBuyCarItemModel();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The key is taken from the stream as given, including a JSON null.
            if (name.equals("shopId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopId(null);
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopId((String) reader.nextString());
                }
                // Set for a null key too, so an explicit null is accepted and only a missing key
                // throws at the end.
                jsonHasPrimaryKey = true;
            } else if (name.equals("cityId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$cityId(null);
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$cityId((String) reader.nextString());
                }
            } else if (name.equals("shopLogo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopLogo(null);
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopLogo((String) reader.nextString());
                }
            } else if (name.equals("shopName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopName(null);
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopName((String) reader.nextString());
                }
            } else if (name.equals("shopPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopPhone(null);
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopPhone((String) reader.nextString());
                }
            } else if (name.equals("shopIsSelf")) {
                // The null token is consumed before throwing, but the reader is left inside the
                // unfinished object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shopIsSelf' to null.");
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$shopIsSelf((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mallShopType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$mallShopType(null);
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$mallShopType((String) reader.nextString());
                }
            } else if (name.equals("skus")) {
                // A non-null array replaces the list with a fresh one, then each element is parsed
                // by SKUModelRealmProxy from the same reader and appended in stream order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$skus(null);
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$skus(new RealmList<SKUModel>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SKUModel item = null;
                        item = SKUModelRealmProxy.createUsingJsonStream(realm, reader);
                        ((LocalBuyCarItemModelRealmProxyInterface) obj).realmGet$skus().add(item);
                    }
                    // Consumes the closing bracket so the outer loop resumes at the next name.
                    reader.endArray();
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'amount' to null.");
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$amount((double) reader.nextDouble());
                }
            } else if (name.equals("amountOrginal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'amountOrginal' to null.");
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$amountOrginal((double) reader.nextDouble());
                }
            } else if (name.equals("number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'number' to null.");
                } else {
                    ((LocalBuyCarItemModelRealmProxyInterface) obj).realmSet$number((int) reader.nextInt());
                }
            } else {
                // Unrecognized names have their whole value skipped, nested objects and arrays
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the whole object is read, so a missing key throws only once the stream has
        // been consumed to the closing brace.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'shopId'.");
        }
        // The unmanaged object is returned as the managed copy from copyToRealm.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Returns a managed object in this Realm for the given object. Objects already managed by a
     * Realm at the same path come back unchanged; otherwise, with update true and an existing row
     * with the same shopId, that row is overwritten, and in every other case a new row is created.
     */
    public static LocalBuyCarItemModel copyOrUpdate(Realm realm, LocalBuyCarItemModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects bound to a Realm instance of another thread are rejected before anything is read
        // from them.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object from a Realm at the same path is returned as is, without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already handled in this call returns its earlier result, which keeps
        // shared or cyclic references from creating duplicate rows.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocalBuyCarItemModel) cachedRealmObject;
        } else {
            LocalBuyCarItemModel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(LocalBuyCarItemModel.class);
                final long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = Table.NO_MATCH;
                String value = ((LocalBuyCarItemModelRealmProxyInterface) object).realmGet$shopId();
                // Looks up the row by primary key, treating a null shopId as a search for the row
                // with a null key.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(LocalBuyCarItemModel.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.LocalBuyCarItemModelRealmProxy();
                        // The wrapped row is cached before update runs, so references that lead
                        // back to this object during the SKU copy reuse it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // With no matching row, the update request falls back to creating a new row.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row keyed by the source's shopId and copies every field into it.
     * Primary-key uniqueness is left to createObjectInternal.
     */
    public static LocalBuyCarItemModel copy(Realm realm, LocalBuyCarItemModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LocalBuyCarItemModel) cachedRealmObject;
        } else {
            // Accept-default is false, so the proxy's construction does not write initial values;
            // every field is set explicitly below.
            LocalBuyCarItemModel realmObject = realm.createObjectInternal(LocalBuyCarItemModel.class, ((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$shopId(), false, Collections.<String>emptyList());
            // Cached before the fields are filled, so a reference chain that comes back to this
            // source object reuses the half-filled row instead of recursing.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$cityId(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$cityId());
            ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$shopLogo(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$shopLogo());
            ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$shopName(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$shopName());
            ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$shopPhone(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$shopPhone());
            ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$shopIsSelf(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$shopIsSelf());
            ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$mallShopType(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$mallShopType());
            // A null source list leaves the new row's list empty; otherwise each element is linked
            // in order.
            RealmList<SKUModel> skusList = ((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$skus();
            if (skusList != null) {
                RealmList<SKUModel> skusRealmList = ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$skus();
                for (int i = 0; i < skusList.size(); i++) {
                    SKUModel skusItem = skusList.get(i);
                    // Elements already copied in this call are linked to their existing managed
                    // copy; others go through SKUModelRealmProxy.copyOrUpdate with the caller's
                    // update flag.
                    SKUModel cacheskus = (SKUModel) cache.get(skusItem);
                    if (cacheskus != null) {
                        skusRealmList.add(cacheskus);
                    } else {
                        skusRealmList.add(SKUModelRealmProxy.copyOrUpdate(realm, skusList.get(i), update, cache));
                    }
                }
            }
            ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$amount(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$amount());
            ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$amountOrginal(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$amountOrginal());
            ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$number(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$number());
            return realmObject;
        }
    }

    /**
     * Writes the object directly to the native table without making proxies and returns its row
     * index. A row that already has the same shopId makes it throw, and an object already managed
     * by a Realm at the same path returns its row index without any write.
     */
    public static long insert(Realm realm, LocalBuyCarItemModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LocalBuyCarItemModel.class);
        // The native table pointer lets the field writes below skip the Java Row wrappers.
        long tableNativePtr = table.getNativeTablePointer();
        LocalBuyCarItemModelColumnInfo columnInfo = (LocalBuyCarItemModelColumnInfo) realm.schema.getColumnInfo(LocalBuyCarItemModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((LocalBuyCarItemModelRealmProxyInterface) object).realmGet$shopId();
        // A null primary key is searched with the null lookup, a non-null key with the string
        // lookup.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No match adds a row carrying the key. A match is a duplicate, which
        // throwDuplicatePrimaryKeyException reports.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields and links are written, so SKU inserts that lead back here get
        // this row index.
        cache.put(object, rowIndex);
        String realmGet$cityId = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$cityId();
        // Null strings are skipped, leaving whatever the freshly added row holds for that column.
        if (realmGet$cityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIdIndex, rowIndex, realmGet$cityId, false);
        }
        String realmGet$shopLogo = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopLogo();
        if (realmGet$shopLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopLogoIndex, rowIndex, realmGet$shopLogo, false);
        }
        String realmGet$shopName = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopName();
        if (realmGet$shopName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopNameIndex, rowIndex, realmGet$shopName, false);
        }
        String realmGet$shopPhone = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopPhone();
        if (realmGet$shopPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopPhoneIndex, rowIndex, realmGet$shopPhone, false);
        }
        // Primitive columns are always written since their values cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shopIsSelfIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopIsSelf(), false);
        String realmGet$mallShopType = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$mallShopType();
        if (realmGet$mallShopType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mallShopTypeIndex, rowIndex, realmGet$mallShopType, false);
        }
        // Each SKU is linked by row index, taken from the cache when already inserted in this
        // call, otherwise inserted through SKUModelRealmProxy.insert. A null list writes no links.
        RealmList<SKUModel> skusList = ((LocalBuyCarItemModelRealmProxyInterface) object).realmGet$skus();
        if (skusList != null) {
            long skusNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.skusIndex, rowIndex);
            for (SKUModel skusItem : skusList) {
                Long cacheItemIndexskus = cache.get(skusItem);
                if (cacheItemIndexskus == null) {
                    cacheItemIndexskus = SKUModelRealmProxy.insert(realm, skusItem, cache);
                }
                LinkView.nativeAdd(skusNativeLinkViewPtr, cacheItemIndexskus.longValue());
            }
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$amount(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountOrginalIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$amountOrginal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$number(), false);
        // The index of the new row, which the caller may store in its cache.
        return rowIndex;
    }

    /**
     * Batch version of insert that shares one table lookup and column info across all objects.
     * Objects already in the cache are skipped, so repeated references in the iterator are written
     * once; a duplicate primary key still throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LocalBuyCarItemModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        LocalBuyCarItemModelColumnInfo columnInfo = (LocalBuyCarItemModelColumnInfo) realm.schema.getColumnInfo(LocalBuyCarItemModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        LocalBuyCarItemModel object = null;
        while (objects.hasNext()) {
            object = (LocalBuyCarItemModel) objects.next();
            // A cache hit means this object was already written during this call, possibly as a
            // link target.
            if(!cache.containsKey(object)) {
                // Objects managed by a Realm at the same path are only recorded with their
                // existing row index.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((LocalBuyCarItemModelRealmProxyInterface) object).realmGet$shopId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // Same key rule as the single insert: a new key adds a row, an existing key
                // throws.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Caching precedes the field writes, matching the single-object insert.
                cache.put(object, rowIndex);
                String realmGet$cityId = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$cityId();
                if (realmGet$cityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIdIndex, rowIndex, realmGet$cityId, false);
                }
                String realmGet$shopLogo = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopLogo();
                if (realmGet$shopLogo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopLogoIndex, rowIndex, realmGet$shopLogo, false);
                }
                String realmGet$shopName = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopName();
                if (realmGet$shopName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopNameIndex, rowIndex, realmGet$shopName, false);
                }
                String realmGet$shopPhone = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopPhone();
                if (realmGet$shopPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopPhoneIndex, rowIndex, realmGet$shopPhone, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.shopIsSelfIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopIsSelf(), false);
                String realmGet$mallShopType = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$mallShopType();
                if (realmGet$mallShopType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mallShopTypeIndex, rowIndex, realmGet$mallShopType, false);
                }
                // SKU links are resolved through the shared cache first, so SKUs seen earlier in
                // the batch are linked to their existing rows.
                RealmList<SKUModel> skusList = ((LocalBuyCarItemModelRealmProxyInterface) object).realmGet$skus();
                if (skusList != null) {
                    long skusNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.skusIndex, rowIndex);
                    for (SKUModel skusItem : skusList) {
                        Long cacheItemIndexskus = cache.get(skusItem);
                        if (cacheItemIndexskus == null) {
                            cacheItemIndexskus = SKUModelRealmProxy.insert(realm, skusItem, cache);
                        }
                        LinkView.nativeAdd(skusNativeLinkViewPtr, cacheItemIndexskus.longValue());
                    }
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$amount(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountOrginalIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$amountOrginal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$number(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same shopId is overwritten instead of rejected.
     * Because the row may hold older values, null strings are written as explicit nulls and the
     * link list is cleared before rebuilding.
     */
    public static long insertOrUpdate(Realm realm, LocalBuyCarItemModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(LocalBuyCarItemModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        LocalBuyCarItemModelColumnInfo columnInfo = (LocalBuyCarItemModelColumnInfo) realm.schema.getColumnInfo(LocalBuyCarItemModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((LocalBuyCarItemModelRealmProxyInterface) object).realmGet$shopId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key adds a row; a found row is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$cityId = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$cityId();
        if (realmGet$cityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIdIndex, rowIndex, realmGet$cityId, false);
        } else {
            // An explicit null clears any value the existing row held; insert skips this because
            // its row is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIdIndex, rowIndex, false);
        }
        String realmGet$shopLogo = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopLogo();
        if (realmGet$shopLogo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopLogoIndex, rowIndex, realmGet$shopLogo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopLogoIndex, rowIndex, false);
        }
        String realmGet$shopName = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopName();
        if (realmGet$shopName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopNameIndex, rowIndex, realmGet$shopName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopNameIndex, rowIndex, false);
        }
        String realmGet$shopPhone = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopPhone();
        if (realmGet$shopPhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopPhoneIndex, rowIndex, realmGet$shopPhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopPhoneIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shopIsSelfIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopIsSelf(), false);
        String realmGet$mallShopType = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$mallShopType();
        if (realmGet$mallShopType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mallShopTypeIndex, rowIndex, realmGet$mallShopType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mallShopTypeIndex, rowIndex, false);
        }
        // Cleared even when the source list is null, so the stored row ends with no links in that
        // case.
        long skusNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.skusIndex, rowIndex);
        LinkView.nativeClear(skusNativeLinkViewPtr);
        RealmList<SKUModel> skusList = ((LocalBuyCarItemModelRealmProxyInterface) object).realmGet$skus();
        if (skusList != null) {
            for (SKUModel skusItem : skusList) {
                Long cacheItemIndexskus = cache.get(skusItem);
                if (cacheItemIndexskus == null) {
                    // Uncached SKUs go through SKUModelRealmProxy.insertOrUpdate, so their own
                    // existing rows are updated rather than rejected.
                    cacheItemIndexskus = SKUModelRealmProxy.insertOrUpdate(realm, skusItem, cache);
                }
                LinkView.nativeAdd(skusNativeLinkViewPtr, cacheItemIndexskus.longValue());
            }
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$amount(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.amountOrginalIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$amountOrginal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$number(), false);
        return rowIndex;
    }

    /**
     * Batch version of insertOrUpdate. Each new object is written or overwritten by primary key
     * with explicit nulls and a rebuilt link list, and cache hits are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LocalBuyCarItemModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        LocalBuyCarItemModelColumnInfo columnInfo = (LocalBuyCarItemModelColumnInfo) realm.schema.getColumnInfo(LocalBuyCarItemModel.class);
        long pkColumnIndex = table.getPrimaryKey();
        LocalBuyCarItemModel object = null;
        while (objects.hasNext()) {
            object = (LocalBuyCarItemModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((LocalBuyCarItemModelRealmProxyInterface) object).realmGet$shopId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // An existing key reuses that row; there is no duplicate error in this path.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                String realmGet$cityId = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$cityId();
                if (realmGet$cityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIdIndex, rowIndex, realmGet$cityId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityIdIndex, rowIndex, false);
                }
                String realmGet$shopLogo = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopLogo();
                if (realmGet$shopLogo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopLogoIndex, rowIndex, realmGet$shopLogo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shopLogoIndex, rowIndex, false);
                }
                String realmGet$shopName = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopName();
                if (realmGet$shopName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopNameIndex, rowIndex, realmGet$shopName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shopNameIndex, rowIndex, false);
                }
                String realmGet$shopPhone = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopPhone();
                if (realmGet$shopPhone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shopPhoneIndex, rowIndex, realmGet$shopPhone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.shopPhoneIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.shopIsSelfIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$shopIsSelf(), false);
                String realmGet$mallShopType = ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$mallShopType();
                if (realmGet$mallShopType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mallShopTypeIndex, rowIndex, realmGet$mallShopType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mallShopTypeIndex, rowIndex, false);
                }
                // Links are cleared before refilling, so the stored list matches the source
                // object's list exactly.
                long skusNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.skusIndex, rowIndex);
                LinkView.nativeClear(skusNativeLinkViewPtr);
                RealmList<SKUModel> skusList = ((LocalBuyCarItemModelRealmProxyInterface) object).realmGet$skus();
                if (skusList != null) {
                    for (SKUModel skusItem : skusList) {
                        Long cacheItemIndexskus = cache.get(skusItem);
                        if (cacheItemIndexskus == null) {
                            cacheItemIndexskus = SKUModelRealmProxy.insertOrUpdate(realm, skusItem, cache);
                        }
                        LinkView.nativeAdd(skusNativeLinkViewPtr, cacheItemIndexskus.longValue());
                    }
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$amount(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.amountOrginalIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$amountOrginal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.numberIndex, rowIndex, ((LocalBuyCarItemModelRealmProxyInterface)object).realmGet$number(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following skus links down to maxDepth. Objects
     * deeper than maxDepth and null inputs yield null. The cache maps each managed object to its
     * copy and the shallowest depth at which it was filled.
     */
    public static LocalBuyCarItemModel createDetachedCopy(LocalBuyCarItemModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // For example, a call with currentDepth 2 and maxDepth 1 returns null, so a list element
        // at that depth is added as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        LocalBuyCarItemModel unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (LocalBuyCarItemModel)cachedObject.object;
            } else {
                // The earlier copy is reused and refilled from this shallower depth, so links that
                // were cut off before can now be followed further.
                unmanagedObject = (LocalBuyCarItemModel)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new copy is cached before its fields are filled, so a cycle leading back to this
            // object returns the same instance.
            unmanagedObject = new LocalBuyCarItemModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$shopId(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$shopId());
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$cityId(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$cityId());
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$shopLogo(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$shopLogo());
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$shopName(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$shopName());
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$shopPhone(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$shopPhone());
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$shopIsSelf(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$shopIsSelf());
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$mallShopType(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$mallShopType());
        // Deep copy of skus
        if (currentDepth == maxDepth) {
            ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$skus(null);
        } else {
            // Elements are copied at one level deeper. With maxDepth 1 and currentDepth 0, each
            // SKU is copied at depth 1, where its own deeper links stop; with maxDepth 0 the list
            // would have been set to null instead.
            RealmList<SKUModel> managedskusList = ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$skus();
            RealmList<SKUModel> unmanagedskusList = new RealmList<SKUModel>();
            ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$skus(unmanagedskusList);
            // Every element uses the same next depth, so the copied list keeps the managed list's
            // order and size.
            int nextDepth = currentDepth + 1;
            int size = managedskusList.size();
            for (int i = 0; i < size; i++) {
                SKUModel item = SKUModelRealmProxy.createDetachedCopy(managedskusList.get(i), nextDepth, maxDepth, cache);
                unmanagedskusList.add(item);
            }
        }
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$amount(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$amount());
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$amountOrginal(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$amountOrginal());
        ((LocalBuyCarItemModelRealmProxyInterface) unmanagedObject).realmSet$number(((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$number());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except the primary key of an existing managed object with the values
     * of newObject and returns the managed object.
     */
    static  LocalBuyCarItemModel update(Realm realm, LocalBuyCarItemModel realmObject, LocalBuyCarItemModel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$cityId(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$cityId());
        ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$shopLogo(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$shopLogo());
        ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$shopName(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$shopName());
        ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$shopPhone(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$shopPhone());
        ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$shopIsSelf(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$shopIsSelf());
        ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$mallShopType(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$mallShopType());
        RealmList<SKUModel> skusList = ((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$skus();
        RealmList<SKUModel> skusRealmList = ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmGet$skus();
        // The managed list is cleared before refilling, so an empty or null source list leaves no
        // links.
        skusRealmList.clear();
        if (skusList != null) {
            for (int i = 0; i < skusList.size(); i++) {
                SKUModel skusItem = skusList.get(i);
                SKUModel cacheskus = (SKUModel) cache.get(skusItem);
                if (cacheskus != null) {
                    skusRealmList.add(cacheskus);
                } else {
                    // SKUs not yet handled in this call are always copied with update true, so SKU
                    // rows with matching keys are overwritten too.
                    skusRealmList.add(SKUModelRealmProxy.copyOrUpdate(realm, skusList.get(i), true, cache));
                }
            }
        }
        ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$amount(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$amount());
        ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$amountOrginal(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$amountOrginal());
        ((LocalBuyCarItemModelRealmProxyInterface) realmObject).realmSet$number(((LocalBuyCarItemModelRealmProxyInterface) newObject).realmGet$number());
        return realmObject;
    }

    /**
     * Exposes the binding so static helpers can compare Realms and reach the row index of this
     * proxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash built from the Realm path, table name and row index, the same three values equals
     * compares. With both names hashing to 0 and row index 5, the steps give 17, 527, 16337, then
     * 506447 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half
        // before the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index in the
     * same table of a Realm at the same path, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Plain model objects are never equal to a proxy, because the classes differ.
        if (o == null || getClass() != o.getClass()) return false;

        LocalBuyCarItemModelRealmProxy aLocalBuyCarItemModel = (LocalBuyCarItemModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLocalBuyCarItemModel.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path; otherwise the strings must match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLocalBuyCarItemModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Tested last, after the path and table name already match.
        if (proxyState.getRow$realm().getIndex() != aLocalBuyCarItemModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
