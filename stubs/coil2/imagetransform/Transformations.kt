// Stand-in for the renamed image-loader API (see imagerequest/ImageRequest.kt): its transformations are Coil's.
package imagetransform

typealias CircleTransformation = coil.transform.CircleCropTransformation
typealias RoundedCorners = coil.transform.RoundedCornersTransformation
