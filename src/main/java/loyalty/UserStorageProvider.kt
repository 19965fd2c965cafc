package loyalty

/** The user storage as tracking sees it; UserStorage is it. */
interface UserStorageProvider
