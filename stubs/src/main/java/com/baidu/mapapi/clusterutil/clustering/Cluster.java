// Stand-in for the Baidu map SDK (native, not served): a group of cluster items (the stand-in never groups, so none are made).
package com.baidu.mapapi.clusterutil.clustering;

/** Type of OnClusterClickListener's argument; the stand-in ClusterManager never forms clusters. */
public interface Cluster<T extends ClusterItem> {
}
