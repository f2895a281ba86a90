package recall

import app.ads2.Ad

/** An ad served for a recall (re-engagement) launch; the launcher reports its eCPM level as local. */
interface RecallAd : Ad
