// Stand-in for the survey service that the survey SDK talks to (the survey API that hands out a
// workspace's surveys, and the respondent API that takes answers). Both live on one local HTTP
// server on a free port; point the app at it with the application meta-data
// "com.talsano.surveys.surveyBaseUrl" and "com.talsano.surveys.respondentBaseUrl" = baseUrl().
//
//   GET  /workspaces/{key}/surveys                   -> {"surveys":[...]} of that workspace
//   POST /workspaces/{key}/surveys/{id}/responses    <- {"question_id","answer_id","visitor_uuid"}
//        201 when the survey exists in the workspace and the answer belongs to its question,
//        404 for an unknown workspace or survey, 400 for an answer of another question.
package surveyservice

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

class SurveyServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val workspaces = LinkedHashMap<String, JSONArray>()
    private val responses = Collections.synchronizedList(ArrayList<JSONObject>())

    init {
        server.createContext("/workspaces/", ::handle)
        server.start()
    }

    fun baseUrl(): String = "http://127.0.0.1:${server.address.port}/"

    /** Adds a survey (JSON: id, screens, events, question {id, text, answers [{id, text}]}). */
    @Synchronized
    fun addSurvey(workspaceKey: String, survey: JSONObject) {
        workspaces.getOrPut(workspaceKey) { JSONArray() }.put(survey)
    }

    /** The answers taken so far, each with survey_id, question_id, answer_id and visitor_uuid. */
    fun responses(): List<JSONObject> = synchronized(responses) { responses.toList() }

    private fun handle(exchange: HttpExchange) {
        // ["", "workspaces", key, "surveys", (id, "responses")]
        val parts = exchange.requestURI.path.split("/")
        try {
            if (parts.size == 4 && parts[3] == "surveys" && exchange.requestMethod == "GET") {
                val surveys = synchronized(this) { workspaces[parts[2]] ?: JSONArray() }
                send(exchange, 200, JSONObject().put("surveys", surveys).toString())
            } else if (parts.size == 6 && parts[5] == "responses" && exchange.requestMethod == "POST") {
                val body = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                val survey = find(parts[2], parts[4])
                if (survey == null) {
                    send(exchange, 404, """{"error":"no such survey"}""")
                    return
                }
                val question = survey.getJSONObject("question")
                val answers = question.getJSONArray("answers")
                val answerId = body.getLong("answer_id")
                if (body.getLong("question_id") != question.getLong("id") ||
                    (0 until answers.length()).none { answers.getJSONObject(it).getLong("id") == answerId }
                ) {
                    send(exchange, 400, """{"error":"answer does not belong to the question"}""")
                    return
                }
                responses.add(JSONObject(body.toString()).put("survey_id", parts[4]))
                send(exchange, 201, "{}")
            } else {
                send(exchange, 404, """{"error":"not found"}""")
            }
        } catch (e: Exception) {
            send(exchange, 400, JSONObject().put("error", e.message.toString()).toString())
        }
    }

    @Synchronized
    private fun find(workspaceKey: String, surveyId: String): JSONObject? {
        val surveys = workspaces[workspaceKey] ?: return null
        return (0 until surveys.length()).map { surveys.getJSONObject(it) }.firstOrNull { it.getString("id") == surveyId }
    }

    private fun send(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        server.stop(0)
    }
}
