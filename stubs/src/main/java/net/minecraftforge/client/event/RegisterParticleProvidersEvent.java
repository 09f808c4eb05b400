// Stand-in for Forge's RegisterParticleProvidersEvent: only what mti calls.
package net.minecraftforge.client.event;

public class RegisterParticleProvidersEvent {}
