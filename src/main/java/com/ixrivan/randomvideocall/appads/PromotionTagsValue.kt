/*
 * Carries one ad's edits to the ads HTML page as selector, attribute and value triples that
 * AppStoreCustomAds applies to a parsed Jsoup document.
 */
package com.ixrivan.randomvideocall.appads

import java.io.Serializable

class PromotionTagsValue : Serializable {
    /**
     * Fields left empty mark a triple as unused; banner entries leave the list and title triples
     * empty.
     */
    var idShowList: String = ""
    var attrShowList: String = ""
    var dataShowList: String = ""
    var idTitle: String = ""
    var attrTitle: String = ""
    var dataTitle: String = ""
    var idImg: String = ""
    var attrimg: String = ""
    var dataImg: String = ""
    var idStoreLink: String = ""
    var attrStoreLink: String = ""
    var dataStoreLink: String = ""
    var idDownloadLink: String = ""
    var attrDownloadLink: String = ""
    var dataDownloadLink: String = ""
    var idRating: String = ""
    var attrRating: String = ""
    var dataRating: String = ""
}
