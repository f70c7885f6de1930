/*
 * Holds one experiment's id and its string parameters, as built by
 * ClientExperiments.getExperiment, with Gson field annotations.
 */
package app.experiment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Experiment {
    @Expose
    @SerializedName("expId")
    var expId: Long = 0

    @Expose
    @SerializedName("waitTimeout")
    var params: Map<String, String> = emptyMap()
}
