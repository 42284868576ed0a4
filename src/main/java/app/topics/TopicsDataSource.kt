/*
 * Turns the callback-based TopicsManager.getTopics call into a suspending call. execute builds a
 * GetTopicsRequest through the overridable buildRequest and suspends until the OutcomeReceiver
 * reports back. It then maps each returned platform topic to a Topic value. A success resumes the
 * coroutine with the response; an error resumes it with the exception, so that exception is thrown
 * out of execute.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver
import core.StringEncryptor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class TopicsDataSource(
    private val topicsManager: TopicsManager
) : StringEncryptor() {

    /**
     * An empty topics list in the response yields a TopicsResult with an empty list; topicId is
     * carried over as topicCode.
     */
    override suspend fun execute(request: TopicsRequest): TopicsResult {

        val topicsManagerRequest = buildRequest(
            request
        )

        return suspendCancellableCoroutine { continuation ->
            topicsManager.getTopics(
                topicsManagerRequest,
                // Deliver the callback directly on the calling thread
                Runnable::run,
                object : OutcomeReceiver<GetTopicsResponse, Exception> {
                    override fun onResult(result: GetTopicsResponse) {
                        continuation.resume(result)
                    }

                    // The exception surfaces at the suspension point, so callers of execute must
                    // catch it themselves.
                    override fun onError(error: Exception) {
                        continuation.resumeWithException(error)
                    }
                }
            )
        }.let { response ->
            TopicsResult(
                topics = response.topics.map { topic ->
                    Topic(
                        taxonomyVersion = topic.taxonomyVersion,
                        modelVersion = topic.modelVersion,
                        topicCode = topic.topicId
                    )
                }
            )
        }
    }

    /**
     * The default request sets only the SDK name taken from request.sdkName; subclasses may
     * override this to set more fields.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest = GetTopicsRequest.Builder()
        .setAdsSdkName(request.sdkName)
        .build()
}
