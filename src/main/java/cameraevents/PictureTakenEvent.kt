package cameraevents

import classifieds.yalla.event_bus.EventTarget

/**
 * Posted on the "CAMERA_PICTURE_TAKEN_EVENT" queue once the camera has written a new photo.
 */
class PictureTakenEvent : EventTarget
