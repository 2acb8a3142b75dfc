package editprofile

/** The piece of profile data the edit screen changes. */
enum class EditProfileDataType {
    NAME,
    EMAIL,
    PHONE,
    COUNTRY
}
