package common

/** The user as the ad feed sees it; UserStorage is it. */
interface AdUserSource
