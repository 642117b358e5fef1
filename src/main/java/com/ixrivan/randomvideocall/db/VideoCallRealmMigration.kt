/*
 * Upgrades the Realm schema one step at a time. Each if block matches the current version, applies
 * its changes and raises version, so a database at version 1 passes through every later block in a
 * single call. Version 1 creates five tables, with Version holding a list of ChildData. Version 2
 * adds TbCustomAds, 3 adds TbOriginalCustomAds and 4 adds the is_appstore field to it. newVersion
 * is never read, and equals and hashCode make this migration equal to any other RealmMigration.
 */
package com.ixrivan.randomvideocall.db

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class VideoCallRealmMigration : RealmMigration {
    /**
     * Each step brings the schema one version up, so the steps from oldVersion on run in turn.
     * Field names and types here must match the model classes exactly, or Realm reports a schema
     * mismatch.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        // version is a local copy that the blocks below raise, so the checks can run in sequence
        // instead of as else-if branches.
        var version = oldVersion
        if (version == 1L) {
            schema.create("TbAppManagement")
                    .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("data", String::class.java)
            schema.create("TbFakeVideo").addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("filename", String::class.java)
                    .addField("enable", Int::class.java)
            // ChildData has to be created before Version. Otherwise schema.get("ChildData") for
            // the adChield list would return null and the !! would throw.
            schema.create("ChildData").addField("adKeyword", String::class.java)
                    .addField("versionId", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("adToken", String::class.java)
                    .addField("enable", Int::class.java)
            schema.create("AdsFailedId").addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("placementId", String::class.java)
                    .addField("placementName", String::class.java)
                    .addField("placement", Int::class.java)
            schema.create("Version").addField("admName", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("count", String::class.java)
                    .addField("enable", Int::class.java)
                    .addField("versionId", String::class.java)
                    .addRealmListField("adChield", schema.get("ChildData")!!)
            // Raising version here lets the next block see 2 and continue the chain. Without it, a
            // version-1 database would stop after these five tables.
            version++
        }
        if (version == 2L) {
            schema.create("TbCustomAds").addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("adsTitle", String::class.java)
                    .addField("adsDesc", String::class.java)
                    .addField("icon", String::class.java)
                    .addField("banner", String::class.java)
                    .addField("install", String::class.java)
                    .addField("color", String::class.java)
                    .addField("enable", Int::class.java)
            version++
        }
        if (version == 3L) {
            schema.create("TbOriginalCustomAds").addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("adsTitle", String::class.java)
                    .addField("adsDesc", String::class.java)
                    .addField("advertisementCustomMulti", String::class.java)
                    .addField("icon", String::class.java)
                    .addField("banner", String::class.java)
                    .addField("install", String::class.java)
                    .addField("color", String::class.java)
                    .addField("rating", String::class.java)
                    .addField("download", String::class.java)
                    .addField("review", String::class.java)
                    .addField("enable", Int::class.java)
            version++
        }
        // No increment follows this last block, so a step for a later version would not run for a
        // database starting at 4 unless version++ is added here.
        if (version == 4L) {
            // Schema step from version 4 adds the is_appstore Int field to the TbOriginalCustomAds
            // table that the version 3 step created.
            schema.get("TbOriginalCustomAds")!!.addField("is_appstore", Int::class.java)
        }
    }

    /**
     * Any RealmMigration counts as equal, and the fixed hash of 37 matches that, so separate
     * instances of this class compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is RealmMigration
    }

    override fun hashCode(): Int {
        return 37
    }
}
