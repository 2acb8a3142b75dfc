package app.user

import com.app.tgtg.model.remote.UserData
import user.UserRepository

/**
 * The signed-in user, as the screens ask for it; it hands on to UserRepository.
 */
object UserManager {

    @JvmField
    val instance: UserManager = this

    fun getUser(): UserData = UserRepository.currentUser()

    fun currentUser(): UserData = getUser()

    fun currentUserId(): String? = getUser().userId
}
