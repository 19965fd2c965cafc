package ads2

/** One block of an ad's detail page. */
interface AdItem
