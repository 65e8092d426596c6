package banners

import app.interactors.TopicInteractor
import com.teldevik.core.entities.LandingBanner
import io.reactivex.Single

/** The landing screen's banners: those of the default group, in their index order. */
class GetLandingBannersUseCase(private val topicInteractor: TopicInteractor) {
    fun execute(): Single<List<LandingBanner>> =
        topicInteractor.getBanners().map { banners ->
            banners.filter { it.group == LandingBanner.GROUP_DEFAULT }.sortedBy { it.index }
        }
}
