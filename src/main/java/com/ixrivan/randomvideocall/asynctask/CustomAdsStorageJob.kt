/*
 * Fetches custom ad data from the node server in three chained requests and saves it in Realm.
 * onRun posts the customAdsTaglist event, saves each returned tag, sorts the collected tags by
 * orderTag and copies their ids and attr into parallel lists, then calls storeGameData.
 * storeGameData posts customAds and saves TbCustomAds rows. On any successful HTTP response its
 * finally block then calls storeCustomAdsData, which clears the original ads table and refills it
 * from the customAdsAD response. Every step runs inside Retrofit callbacks, so onRun returns
 * before anything is stored. The chain starts only after a tag response with code 200.
 */
package com.ixrivan.randomvideocall.asynctask

import com.ixrivan.randomvideocall.db.HIGH
import com.ixrivan.randomvideocall.db.NODE_CONNECTION
import com.ixrivan.randomvideocall.db.api.insertIntoTableTbCustomAds
import com.ixrivan.randomvideocall.db.api.insertIntoTableOriginalCustomAds
import com.ixrivan.randomvideocall.db.api.insertIntoTableTbTags
import com.ixrivan.randomvideocall.db.api.deleteTableOriginalCustomAds
import com.ixrivan.randomvideocall.db.tb.TbAppManagement
import com.ixrivan.randomvideocall.db.tb.TbCustomAds
import com.ixrivan.randomvideocall.db.tb.TbOriginalCustomAds
import com.ixrivan.randomvideocall.db.tb.TbTags
import com.ixrivan.randomvideocall.callback.CUSTOM_ASSET_LOCATION
import com.ixrivan.randomvideocall.rest.getApiService
import com.birbit.android.jobqueue.Job
import com.birbit.android.jobqueue.Params
import com.birbit.android.jobqueue.RetryConstraint
import com.google.gson.JsonObject
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Random

/**
 * Queued at HIGH priority, waits for network and is persisted so the job queue keeps it across
 * restarts.
 */
class CustomAdsStorageJob : Job(Params(HIGH).requireNetwork().persist()) {

    /**
     * Filled with every tag from the tag response, then sorted by orderTag before ids and attr are
     * copied out.
     */
    private val tagsList = ArrayList<TbTags>()
    /**
     * Holds the ids of each tag in orderTag order and stays index-aligned with attr.
     */
    private val ids = ArrayList<String>()
    private val attr = ArrayList<String>()

    private fun appManagement(data:String):TbAppManagement{
        return TbAppManagement().also {
            it.id = 12
            it.data = data
        }
    }

    /**
     * Shuffles in place with a Fisher–Yates pass: walking i down from the last index, it swaps
     * element i with a random index in 0..i, so each ordering is equally likely, and it returns
     * the same array object.
     */
    @Throws(JSONException::class)
    private fun shuffleJsonArray(array: JSONArray): JSONArray {
        val random = Random()
        var index: Int
        var temp: Any
        for (i in array.length() - 1 downTo 0) {
            index = random.nextInt(i + 1)
            temp = array[index]
            array.put(index, array[i])
            array.put(i, temp)
        }
        return array
    }

    /**
     * Only starts the request chain. Because enqueue is asynchronous, the job is finished once
     * this returns, and errors inside the callbacks are never thrown from onRun.
     */
    override fun onRun() {
        // If no API service is returned, nothing is sent and the job ends quietly.
        getApiService(NODE_CONNECTION)?.also { apiService ->
            val jsonObject = JsonObject().also {
                it.addProperty("eventName","customAdsTaglist")
            }

            apiService.rawBody(jsonObject).enqueue(object : Callback<JsonObject>{
                // A network failure is dropped, so no tags are stored and the later ad requests
                // never start.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {}

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if(response.isSuccessful){
                        try{
                            // The Gson body is parsed again with org.json through its string form.
                            // Any parse error or missing key is caught below and stops the chain
                            // before storeGameData.
                            JSONObject(response.body().toString()).also {
                                if(it.getInt("code")==200){
                                    // The finally block closes this instance even when a tag field
                                    // is missing.
                                    val realm = Realm.getDefaultInstance()
                                    try {
                                        it.getJSONArray("data").also {data ->
                                            for(i in 0 until data.length()){
                                                // A tag missing any of the four fields throws and
                                                // skips the remaining tags and the later requests.
                                                // Tags already passed to insertIntoTableTbTags stay.
                                                data.getJSONObject(i).also {tagObject ->
                                                    val tbTags = TbTags().also {tb ->
                                                        tb.id = tagObject.getString("_id")
                                                        tb.attr = tagObject.getString("attr")
                                                        tb.ids = tagObject.getString("ids")
                                                        tb.orderTag = tagObject.getInt("order")
                                                    }
                                                    tagsList.add(tbTags)

                                                    insertIntoTableTbTags(realm, tbTags)
                                                }
                                            }
                                        }
                                    } finally {
                                        realm.close()
                                    }

                                    //sorting the tags in orderTag ascending
                                    //sorting will only implement when list has more than one object
                                    if(tagsList.size>1) tagsList.sortBy { it.orderTag }

                                    // map is used only for its side effect. After sorting, ids[k]
                                    // and attr[k] belong to the same tag. For example, tags with
                                    // orders 3 and 1 put the values of the order-1 tag first.
                                    tagsList.map {
                                        ids.add(it.ids)
                                        attr.add(it.attr)
                                    }

                                    // Chained here so ad data is fetched only after the tags were
                                    // saved.
                                    storeGameData()
                                }
                            }
                        }catch (e:Exception){

                        }
                    }
                }
            })
        }
    }

    /**
     * Last step of the chain, called from the finally block of storeGameData. It replaces the
     * whole original ads table with the customAdsAD data.
     */
    fun storeCustomAdsData(){
        getApiService(NODE_CONNECTION)?.also { apiService ->
            val jsonObject = JsonObject().also {
                it.addProperty("eventName","customAdsAD")
            }

            apiService.rawBody(jsonObject).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {}

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if(response.isSuccessful){
                        try {
                            JSONObject(response.body().toString()).also {body->
                                if(body.getInt("code")==200){
                                    val realm = Realm.getDefaultInstance()
                                    try {
                                        body.getJSONArray("data").also { jsonArr ->
                                            deleteTableOriginalCustomAds(realm)
                                            for (i in 0 until jsonArr.length()){
                                                jsonArr.getJSONObject(i).also { adObject ->
                                                    try{
                                                        // The try around each ad skips a bad ad on its own,
                                                        // and the other ads are still inserted.
                                                        TbOriginalCustomAds().also { model->
                                                            model.id = adObject.getString("_id")
                                                            model.adsTitle = adObject.getString("add_title")
                                                            model.adsDesc = adObject.getString("add_desc")
                                                            model.advertisementCustomMulti = adObject.getString("advertisement_custom_multi")
                                                            // Asset paths use CUSTOM_ASSET_LOCATION with every
                                                            // "AD" replaced by "AD_", unlike storeGameData,
                                                            // which uses the location unchanged. The icon and
                                                            // banner names are appended directly.
                                                            model.icon = CUSTOM_ASSET_LOCATION.replace("AD", "AD_")+adObject.getString("icon")
                                                            model.banner = CUSTOM_ASSET_LOCATION.replace("AD", "AD_")+adObject.getString("banner")
                                                            model.install = adObject.getString("install")
                                                            model.color = adObject.getString("color")
                                                            model.rating = adObject.getString("rating")
                                                            model.download = adObject.getString("download")
                                                            model.review = adObject.getString("review")
                                                            model.enable = adObject.getInt("enable")
                                                            //is_appstore is optional in the response
                                                            if(adObject.has("is_appstore"))
                                                                model.is_appstore = adObject.getInt("is_appstore")

                                                            insertIntoTableOriginalCustomAds(realm, model)
                                                        }
                                                    }catch (e:JSONException){
                                                    }catch (e:NullPointerException){}
                                                }
                                            }
                                        }
                                    }catch (e: JSONException){
                                    } finally {
                                        realm.close()
                                    }
                                }
                            }
                        }catch (e:Exception){
                        }
                    }
                }

            })
        }
    }

    /**
     * Second step of the chain. It inserts TbCustomAds rows without clearing the table first, then
     * hands over to storeCustomAdsData.
     */
    fun storeGameData(){
        getApiService(NODE_CONNECTION)?.also { apiService ->
            val jsonObject = JsonObject().also {
                it.addProperty("eventName","customAds")
            }

            apiService.rawBody(jsonObject).enqueue(object : Callback<JsonObject>{
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {}

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    if(response.isSuccessful){
                        try{
                            JSONObject(response.body().toString()).also { body ->
                                if(body.getInt("code")==200){
                                    val realm = Realm.getDefaultInstance()
                                    try {
                                        body.getJSONArray("data").also {arr ->
                                            for ( i in 0 until arr.length()){
                                                arr.getJSONObject(i).also { js ->
                                                    try{
                                                        TbCustomAds().also { model->
                                                            model.id = js.getString("_id")
                                                            model.adsTitle = js.getString("add_title")
                                                            model.adsDesc = js.getString("add_desc")
                                                            // The full path is the unchanged asset location
                                                            // followed by the icon name from the response.
                                                            model.icon = CUSTOM_ASSET_LOCATION+js.getString("icon")
                                                            model.banner = CUSTOM_ASSET_LOCATION+js.getString("banner")
                                                            model.install = js.getString("install")
                                                            model.color = js.getString("color")
                                                            model.enable = js.getInt("enable")

                                                            insertIntoTableTbCustomAds(realm, model)
                                                        }
                                                    }catch (e:JSONException){
                                                    }catch (e:NullPointerException){}
                                                }
                                            }
                                        }
                                    } catch (e:JSONException){
                                    } finally {
                                        realm.close()
                                    }
                                }
                            }
                        }catch (e:Exception){
                        }finally {
                            // Runs after any successful HTTP response, even when code is not 200
                            // or parsing failed, so the original ads refresh does not depend on
                            // this step's data being valid.
                            storeCustomAdsData()
                        }
                    }
                }

            })
        }
    }
    override fun onAdded() {
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
    }

    override fun shouldReRunOnThrowable(
        throwable: Throwable,
        runCount: Int,
        maxRunCount: Int
    ): RetryConstraint? {
        return null
    }

}
