package app.ads;

import java.util.Set;

public interface FavouritesStore {
	/**
	 * This is a raw Set, so element types are unchecked at this boundary.
	 */
	void replaceFavourites(Set idHolders);
	void addFavourite(long adId);
	void removeFavourite(long adId);
}
